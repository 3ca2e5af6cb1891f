package com.lorvotor.controls;

/**
 * Holds what is needed to draw one pie slice: its label text, label bounds, appearance data for
 * the slice, label and leader line, and its path. scaleByViewport turns the path and label bounds
 * into coordinates relative to a viewport. serialize writes the set parts as brace-delimited text.
 */
class PieSliceVisualData
{
    // region Fields
    //<editor-fold desc="Private Fields">
    private PrimitiveAppearanceData _appearance;

    private String _label;

    private Rect _labelBounds;

    private LabelAppearanceData _labelAppearance;

    private PrimitiveAppearanceData _leaderLineAppearance;

    private PathVisualData _slicePath;
    //</editor-fold>
    // endregion

    // region Constructors
    //<editor-fold desc="Constructors">
    public PieSliceVisualData()
    {
        // Starting with an empty rect rather than null lets scaleByViewport and serialize read the
        // label bounds without a null check.
        this.setLabelBounds(Rect.getEmpty());
    }
    //</editor-fold>
    // endregion

    // region Properties
    //<editor-fold desc="Public Properties">
    public String setLabel(String value)
    {
        this._label = value;
        return value;
    }
    public String getLabel()
    {
        return this._label;
    }

    public Rect setLabelBounds(Rect value)
    {
        this._labelBounds = value;
        return value;
    }
    public Rect getLabelBounds()
    {
        return this._labelBounds;
    }

    public PrimitiveAppearanceData setAppearance(PrimitiveAppearanceData value)
    {
        this._appearance = value;
        return value;
    }
    public PrimitiveAppearanceData getAppearance()
    {
        return this._appearance;
    }

    public LabelAppearanceData setLabelAppearance(LabelAppearanceData value)
    {
        this._labelAppearance = value;
        return value;
    }
    public LabelAppearanceData getLabelAppearance()
    {
        return this._labelAppearance;
    }

    public PrimitiveAppearanceData setLeaderLineAppearance(PrimitiveAppearanceData value)
    {
        this._leaderLineAppearance = value;
        return value;
    }
    public PrimitiveAppearanceData getLeaderLineAppearance()
    {
        return this._leaderLineAppearance;
    }

    public PathVisualData setSlicePath(PathVisualData value)
    {
        this._slicePath = value;
        return value;
    }
    public PathVisualData getSlicePath()
    {
        return this._slicePath;
    }
    //</editor-fold>
    // endregion

    // region Public Methods
    //<editor-fold desc="Public Methods">
    public void scaleByViewport(Rect viewport)
    {
        // The path is optional. When it is present, it scales itself by its own rules.
        if (this.getSlicePath() != null)
        {
            this.getSlicePath().scaleByViewport(viewport);
        }

        // Each edge is moved by the viewport origin and divided by the viewport size, giving
        // fractions of the viewport. For example, with a viewport at left 100, top 50, width 200,
        // height 100 and bounds 150, 75 to 250, 125, this gives 0.25, 0.25 to 0.75, 0.75. Double
        // division by a zero-size viewport gives infinity or NaN, not an exception.
        double left = (this.getLabelBounds()._left - viewport._left) / viewport._width;
        double top = (this.getLabelBounds()._top - viewport._top) / viewport._height;
        double right = (this.getLabelBounds()._right - viewport._left) / viewport._width;
        double bottom = (this.getLabelBounds()._bottom - viewport._top) / viewport._height;
        // Width and height are rebuilt from the scaled edges: in the example, 0.75 - 0.25 gives
        // 0.5 each way.
        this.setLabelBounds(new Rect(left, top, right - left, bottom - top));
    }
    //</editor-fold>
    // endregion

    // region Serialize
    //<editor-fold desc="Serialize">
    public String serialize()
    {
        IGStringBuilder sb = new IGStringBuilder();
        sb.appendLine("{");
        // Each optional part is written only when it is non-null and ends with ", ". labelBounds
        // is always written last, with no trailing comma.
        if (this.getLabel() != null)
        {
            sb.appendLine("label: " + this.getLabel() + ", ");
        }
        if (this.getAppearance() != null)
        {
            sb.appendLine("appearance: " + this.getAppearance().serialize() + ", ");
        }
        if (this.getLabelAppearance() != null)
        {
            sb.appendLine("labelAppearance: " + this.getLabelAppearance().serialize() + ", ");
        }
        if (this.getLeaderLineAppearance() != null)
        {
            sb.appendLine("leaderLineAppearance: " + this.getLeaderLineAppearance().serialize() + ", ");
        }
        if (this.getSlicePath() != null)
        {
            sb.appendLine("slicePath: " + this.getSlicePath().serialize() + ", ");
        }
        sb.appendLine("labelBounds: { left: " + this.getLabelBounds()._left + ", top: " + this.getLabelBounds()._top + ", width: " + this.getLabelBounds()._width + ", height: " + this.getLabelBounds()._height + "}");
        sb.appendLine("}");
        return sb.toString();
    }
    //</editor-fold>
    // endregion
}
