package com.lorvotor.controls;

/// <summary>
/// An internal-use-only structure that holds tooltip style properties specific to the pointer tooltip layer.
/// </summary>
class PointerTooltipStyle
{
    // region Fields
    //<editor-fold desc="Private Fields">
    private double _cornerRadius;

    private Brush _fillColor;

    private Brush _strokeColor;

    private double _strokeThickness;
    //</editor-fold>
    // endregion

    // region Constructors
    //<editor-fold desc="Constructors">
    public PointerTooltipStyle()
    {
        // NaN marks these values as not set. Test them with Double.isNaN, since NaN never equals
        // itself. The brushes likewise stay null until assigned.
        this.setStrokeThickness(Double.NaN);
        this.setCornerRadius(Double.NaN);
    }
    //</editor-fold>
    // endregion

    // region Properties
    //<editor-fold desc="Public Properties">
    public double setStrokeThickness(double value)
    {
        this._strokeThickness = value;
        return value;
    }
    public double getStrokeThickness()
    {
        return this._strokeThickness;
    }

    public double setCornerRadius(double value)
    {
        this._cornerRadius = value;
        return value;
    }
    public double getCornerRadius()
    {
        return this._cornerRadius;
    }

    public Brush setStrokeColor(Brush value)
    {
        this._strokeColor = value;
        return value;
    }
    public Brush getStrokeColor()
    {
        return this._strokeColor;
    }

    public Brush setFillColor(Brush value)
    {
        this._fillColor = value;
        return value;
    }
    public Brush getFillColor()
    {
        return this._fillColor;
    }
    //</editor-fold>
    // endregion
}
