/*
 * Holds the visual snapshot of a pie chart: its name, size, viewport, the per-slice visual data,
 * an optional grouped "others" slice and a list of others items. scaleByViewport rewrites every
 * slice's coordinates relative to the viewport, and the flag makes it run only once. serialize
 * writes the chart as brace-delimited text and asks each slice in the list to serialize itself.
 */
package com.lorvotor.controls;

class PieChartVisualData
{
    // region Fields
    //<editor-fold desc="Private Fields">
    private double _height;

    /**
     * Once this is true, scaleByViewport does nothing. Clearing it through the setter lets a later
     * call rescale coordinates that are already relative.
     */
    private boolean _isViewportScaled;

    private String _name;

    private List__1<Object> _others;

    /**
     * May stay null. scaleByViewport checks for it before use, and serialize does not write it.
     */
    private PieSliceVisualData _othersSlice;

    private PieSliceVisualDataList  _slices;

    /**
     * Read by scaleByViewport whenever there is a slice to scale, and always by serialize. It must
     * be set before either of those paths runs.
     */
    private Rect _viewport;

    private double _width;
    //</editor-fold>
    // endregion

    // region Constructors
    //<editor-fold desc="Constructors">
    public PieChartVisualData()
    {
        // Both lists start non-null, so the loops in scaleByViewport and serialize can call
        // getCount() right away. The name, viewport and others slice start null, and width and
        // height start at 0.
        this.setSlices(new PieSliceVisualDataList());
        this.setOthers(new List__1<Object>(new TypeInfo(Object.class)));
    }
    //</editor-fold>
    // endregion

    // region Properties
    //<editor-fold desc="Public Properties">
    public PieSliceVisualDataList setSlices(PieSliceVisualDataList value)
    {
        this._slices = value;
        return value;
    }
    public PieSliceVisualDataList getSlices()
    {
        return this._slices;
    }

    public PieSliceVisualData setOthersSlice(PieSliceVisualData value)
    {
        this._othersSlice = value;
        return value;
    }
    public PieSliceVisualData getOthersSlice()
    {
        return this._othersSlice;
    }

    public String setName(String value)
    {
        this._name = value;
        return value;
    }
    public String getName()
    {
        return this._name;
    }

    public Rect setViewport(Rect value)
    {
        this._viewport = value;
        return value;
    }
    public Rect getViewport()
    {
        return this._viewport;
    }

    public double setWidth(double value)
    {
        this._width = value;
        return value;
    }
    public double getWidth()
    {
        return this._width;
    }

    public double setHeight(double value)
    {
        this._height = value;
        return value;
    }
    public double getHeight()
    {
        return this._height;
    }

    public List__1<Object> setOthers(List__1<Object> value)
    {
        this._others = value;
        return value;
    }
    public List__1<Object> getOthers()
    {
        return this._others;
    }

    public boolean setIsViewportScaled(boolean value)
    {
        this._isViewportScaled = value;
        return value;
    }
    public boolean getIsViewportScaled()
    {
        return this._isViewportScaled;
    }

    public void scaleByViewport()
    {
        // The flag is set before any slice is touched, so a second call is skipped. Scaling twice
        // would apply the transform again: a label left of 150 in a viewport at left 100, width
        // 200 becomes 0.25, and a second pass would turn it into (0.25 - 100) / 200.
        if (!this.getIsViewportScaled())
        {
            this.setIsViewportScaled(true);

            // Walks the first getCount() entries of the list's inner array, and each slice scales
            // itself against the same viewport.
            for (int i = 0; i < this.getSlices().getCount(); i++)
            {
                this.getSlices().inner[i].scaleByViewport(this.getViewport());
            }
            if (this.getOthersSlice() != null)
            {
                this.getOthersSlice().scaleByViewport(this.getViewport());
            }
        }
    }
    //</editor-fold>
    // endregion

    // region Serialize
    //<editor-fold desc="Serialize">
    public String serialize()
    {
        IGStringBuilder sb = new IGStringBuilder();
        sb.appendLine("{");
        // Values are concatenated without quotes, so a null name comes out as the text "null".
        sb.appendLine("name: " + this.getName() + ",");
        sb.appendLine("width: " + this.getWidth() + ",");
        sb.appendLine("height: " + this.getHeight() + ",");
        sb.appendLine("isViewportScaled: " + (this.getIsViewportScaled() ? "true" : "false") + ", ");
        sb.appendLine("slices: [");
        // Slices are joined by ", " with no separator before the first one. An empty list gives
        // "slices: [" followed by "],".
        for (int i = 0; i < this.getSlices().getCount(); i++)
        {
            if (i != 0)
            {
                sb.append(", ");
            }
            sb.append(this.getSlices().inner[i].serialize());
        }
        sb.appendLine("],");
        // Dereferences the viewport with no null check, so serialize needs a viewport set first.
        sb.appendLine("viewport: { left: " + this.getViewport()._left + ", top: " + this.getViewport()._top + ", width: " + this.getViewport()._width + ", height: " + this.getViewport()._height + "}");
        sb.appendLine("}");
        return sb.toString();
    }
    //</editor-fold>
    // endregion
}
