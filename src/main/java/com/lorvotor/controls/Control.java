/*
 * Base control holding style key, padding and content alignment as plain fields, all null until
 * set. Each setter returns the value it stored. onApplyTemplate does nothing here and is a hook
 * for subclasses to override.
 */
package com.lorvotor.controls;

class Control extends FrameworkElement
{
    private Class<?> __DefaultStyleKey;
    public Class<?> setDefaultStyleKey(Class<?> value){ this.__DefaultStyleKey = value; return value; }
    public Class<?> getDefaultStyleKey(){ return this.__DefaultStyleKey; }

    private Thickness __Padding;
    public Thickness setPadding(Thickness value){ this.__Padding = value; return value; }
    public Thickness getPadding(){ return this.__Padding; }

    private HorizontalAlignment __HorizontalContentAlignment;
    public HorizontalAlignment setHorizontalContentAlignment(HorizontalAlignment value){ this.__HorizontalContentAlignment = value; return value; }
    public HorizontalAlignment getHorizontalContentAlignment(){ return this.__HorizontalContentAlignment; }

    private VerticalAlignment __VerticalContentAlignment;
    public VerticalAlignment setVerticalContentAlignment(VerticalAlignment value){ this.__VerticalContentAlignment = value; return value; }
    public VerticalAlignment getVerticalContentAlignment(){ return this.__VerticalContentAlignment; }

    public Control()
    {

    }

    public void onApplyTemplate()
    {

    }

}
