/*
 * Carries the text, horizontal and vertical alignment, and foreground and background brushes for
 * one piece of text. Every setter stores its argument unchanged and returns it. No field is
 * checked or derived from another, so callers must fill in each value they need.
 */
package com.lorvotor.controls;

class TextVisualInfo extends BaseVisualInfo
{
    // Constructor
    public TextVisualInfo()
    {
    }

    // Text
    public String setText(String value)
    {
        this._text = value;
        return value;
    }

    public String getText()
    {
        return this._text;
    }

    private String _text;

    // HorizontalAlignment
    public HorizontalAlignment setHorizontalAlignment(HorizontalAlignment value)
    {
        this._horizontalAlignment = value;
        return value;
    }

    public HorizontalAlignment getHorizontalAlignment()
    {
        return this._horizontalAlignment;
    }

    private HorizontalAlignment _horizontalAlignment;

    // VerticalAlignment
    public VerticalAlignment setVerticalAlignment(VerticalAlignment value)
    {
        this._verticalAlignment = value;
        return value;
    }

    public VerticalAlignment getVerticalAlignment()
    {
        return this._verticalAlignment;
    }

    private VerticalAlignment _verticalAlignment;

    // TextForecolor
    public Brush setTextForecolor(Brush value)
    {
        this._textForecolor = value;
        return value;
    }

    public Brush getTextForecolor()
    {
        return this._textForecolor;
    }

    private Brush _textForecolor;

    // TextBackcolor
    public Brush setTextBackcolor(Brush value)
    {
        // The background brush is independent of the foreground one; leaving it unset leaves the
        // field null.
        this._textBackcolor = value;
        return value;
    }

    public Brush getTextBackcolor()
    {
        return this._textBackcolor;
    }

    private Brush _textBackcolor;



}
