/*
 * Holds a text string and fill brush for drawing, plus a cached text width that changing the text
 * invalidates.
 */
package com.lorvotor.controls;

class TextBlock extends FrameworkElement
{
    public TextBlock()
    {
    }

    // Text
    public String setText(String value)
    {
        // Compares by reference; when the value differs, the cached width is reset to -1 so a
        // width measured for the old text is not reused.
        if (this._text != value)
            { 
            this._text = value; 
            this.setTextWidthCache(-1); 
            }
        
        return value;
    }

    public String getText()
    {
        return this._text;
    }

    private String _text;

    // Fill
    public Brush setFill(Brush value)
    {
        this._fill = value;
        return value;
    }

    public Brush getFill()
    {
        return this._fill;
    }

    private Brush _fill;

    // TextWidthCache
    public double setTextWidthCache(double value)
    {
        this._textWidthCache = value;
        return value;
    }

    public double getTextWidthCache()
    {
        return this._textWidthCache;
    }

    private double _textWidthCache;



}
