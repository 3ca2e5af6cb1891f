/*
 * Holds a brush either as a fill string or as a Color and keeps the two in step lazily: setting
 * one marks the other stale, and that other's getter rebuilds it on its next read.
 */
package com.lorvotor.controls;

class Brush 
{
    private boolean _isColorDirty;
    private boolean _isFillDirty;
    public boolean isImageFill, isRadialGradient, isGradient;
    private String _fill = null;

    public String setFill(String value)
    {
        this._fill = value;
        this._isFillDirty = false;
        this._isColorDirty = true;
        return value;
    }

    public String getFill()
    {
        if (this._isFillDirty)
        {
            // With no colour set, the fill falls back to the transparent colour string.
            if (this._color == null)
            {
                this._color = new Color();
                this._color.setColorString("transparent");
            }
            this._fill = this._color.getColorString();
            this._isFillDirty = false;
        }

        return this._fill;
    }

    private Color _cachedColor;
    private Color _color;

    public Color setColor(Color value)
    {
        this._color = value;
        this._isColorDirty = false;
        this._isFillDirty = true;
        return value;
    }

    public Color getColor()
    {
        if (this._isColorDirty)
        {
            // The colour is parsed from getFill, so setFill(s) followed by getColor gives a new
            // Color built from s.
            this._color = new Color();
            this._color.setColorString(this.getFill());
            this._isColorDirty = false;
        }

        return this._color;
    }
}
