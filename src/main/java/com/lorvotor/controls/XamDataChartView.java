/*
 * Extends the series viewer view for a data chart. setDefaultBrushes reads the palette and the
 * chart-specific defaults from the view manager and pushes them into the chart model and into this
 * view's own properties. It keeps a typed reference to the same model given to the base class.
 * Before each render it styles the crosshair lines with the font brush, and it clears the whole
 * container when no axes are attached.
 */
package com.lorvotor.controls;

class XamDataChartView extends SeriesViewerView {
    /**
     * The same object passed to super, kept with its specific type so XamDataChartImplementation
     * setters can be reached.
     */
    private XamDataChartImplementation _chartModel;
private Brush _fontBrush;

public Brush setFontBrush(Brush value)
{	this._fontBrush = value; return value; }

public Brush getFontBrush()
{	return this._fontBrush; }

private Brush _axisLineBrush;

public Brush setAxisLineBrush(Brush value)
{	this._axisLineBrush = value; return value; }

public Brush getAxisLineBrush()
{	return this._axisLineBrush; }

/**
 * Set by setDefaultBrushes from the chart-specific defaults, separately from the axis line brush
 * that feeds the model's axis strokes.
 */
private Brush _cssAxisStroke;

public Brush setCssAxisStroke(Brush value)
{	this._cssAxisStroke = value; return value; }

public Brush getCssAxisStroke()
{	return this._cssAxisStroke; }

private Brush _cssAxisMajorStroke;

public Brush setCssAxisMajorStroke(Brush value)
{	this._cssAxisMajorStroke = value; return value; }

public Brush getCssAxisMajorStroke()
{	return this._cssAxisMajorStroke; }

/**
 * Holds the view manager's default area fill opacity. Its out-parameter starts at 1.0 before the
 * view manager call.
 */
private double _defaultAreaFillOpacity;

public double setDefaultAreaFillOpacity(double value)
{	this._defaultAreaFillOpacity = value; return value; }

public double getDefaultAreaFillOpacity()
{	return this._defaultAreaFillOpacity; }

private double _defaultCategoryAxisTickLength;

public double setDefaultCategoryAxisTickLength(double value)
{	this._defaultCategoryAxisTickLength = value; return value; }

public double getDefaultCategoryAxisTickLength()
{	return this._defaultCategoryAxisTickLength; }

protected XamDataChartImplementation setChartModel(XamDataChartImplementation value)
{	this._chartModel = value; return value; }

protected XamDataChartImplementation getChartModel()
{	return this._chartModel; }

public XamDataChartView(XamDataChartImplementation model)
{
    super(model);

    this.setChartModel(model);
}

public void updateGridMode(Object newValue)
{
    // newValue is not read; only the render scheduler's dirty items are re-sorted.
    this.getModel().getCanvasRenderScheduler().sortDirty();
}

protected void preRenderOverride()
{
    super.preRenderOverride();

    // With no attached axes, the full container area is cleared rather than part of it.
    if (this.getAttachedAxes().getCount() == 0 && this.getMainContext() != null)
    {
        this.getMainContext().clearRectangle(0, 0, this.getContainerWidth(), this.getContainerHeight());
    }

}

public void setDefaultBrushes()
{
    double areaFillOpacity;
    double categoryAxisTickLength;
    boolean alignsGridLines;
    double[] chartMargins;

    SeriesViewerViewManager viewManager = this.getViewManager();
    // Each ByRefParam is an out-parameter slot that the view manager call fills in; the values are
    // read afterwards through .value.
    ByRefParam<BrushCollection> brushes = new ByRefParam<BrushCollection>(null);
    ByRefParam<BrushCollection> outlines = new ByRefParam<BrushCollection>(null);
    ByRefParam<Brush> fontBrush = new ByRefParam<Brush>(null);
    ByRefParam<String> font = new ByRefParam<String>(null);
    ByRefParam<Brush> axisLineBrush = new ByRefParam<Brush>(null);
    viewManager.getDefaultPalette(brushes,
            outlines,
            fontBrush,
            font,
            axisLineBrush);

    viewManager = this.getViewManager();
    ByRefParam<Double> areaFillOpacityRef = new ByRefParam<Double>(1.0d);
    ByRefParam<double[]> chartMarginsRef = new ByRefParam<double[]>(null);
    ByRefParam<Brush> axisStroke = new ByRefParam<Brush>(null);
    ByRefParam<Brush> axisMajorStroke = new ByRefParam<Brush>(null);
    ByRefParam<Double> categoryAxisTick = new ByRefParam<Double>(0.0d);
    ByRefParam<Boolean> alignGridlinesToPixels = new ByRefParam<Boolean>(false);
    viewManager.getChartSpecificDefaults(areaFillOpacityRef,
            chartMarginsRef,
            axisStroke,
            axisMajorStroke,
            categoryAxisTick,
            alignGridlinesToPixels);

    areaFillOpacity = areaFillOpacityRef.value;
    chartMargins = chartMarginsRef.value;
    categoryAxisTickLength = categoryAxisTick.value;
    alignsGridLines = alignGridlinesToPixels.value;

    // The margins array is read in the order top, right, bottom, left, so it must hold at least
    // four values; a null or shorter array throws here.
    this.getModel().setTopMargin((chartMargins[0]));
    this.getModel().setRightMargin((chartMargins[1]));
    this.getModel().setBottomMargin((chartMargins[2]));
    this.getModel().setLeftMargin((chartMargins[3]));

    // All three default axis strokes on the model use the palette's axis line brush, while the
    // chart-specific axis strokes are only stored on this view.
    this.getChartModel().setDefaultAxisStroke(axisLineBrush.value);
    this.getChartModel().setDefaultAxisMajorStroke(axisLineBrush.value);
    this.getChartModel().setDefaultAxisMinorStroke(axisLineBrush.value);
    this.getChartModel().setAlignsGridLinesToPixels(alignsGridLines);

    this.setCssAxisStroke(axisStroke.value);
    this.setCssAxisMajorStroke(axisMajorStroke.value);

    this.getChartModel().setBrushes(brushes.value);
    this.getChartModel().setOutlines(outlines.value);

    // Markers reuse the series palette brushes and outlines.
    this.getChartModel().setMarkerBrushes(brushes.value);
    this.getChartModel().setMarkerOutlines(outlines.value);
    this.setFontBrush(fontBrush.value);
    this.setFont(font.value);
    this.setAxisLineBrush(axisLineBrush.value);
    this.setDefaultAreaFillOpacity(areaFillOpacity);
    this.setDefaultCategoryAxisTickLength(categoryAxisTickLength);
}

public void onContainerProvided(Object container)
{
    super.onContainerProvided(container);
}

protected void renderOverride()
{
    // The crosshair lines are styled before super.renderOverride, so the base render uses these
    // strokes.
    this.getHorizontalCrosshairLine().setStrokeThickness(1);
    this.getVerticalCrosshairLine().setStrokeThickness(1);
    this.getHorizontalCrosshairLine().setStroke(this.getFontBrush());
    this.getVerticalCrosshairLine().setStroke(this.getFontBrush());
    super.renderOverride();
}

public String setFont(String value)
{	this._font = value; return value; }

public String getFont()
{	return this._font; }

private String _font;
}
