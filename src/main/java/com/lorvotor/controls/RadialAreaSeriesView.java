/*
 * View for a radial area series that owns four Paths: two filled polygons and two outlines.
 * rasterizeArea fills them in place through the model's line rasterizer, and clearRadialArea
 * empties them. setupAppearanceOverride or setupHitAppearanceOverride styles them, and
 * renderOverride draws them. Each change marks the view dirty so it is redrawn. For views that are
 * not thumbnails, onInit also sets the model's resolution and legend badge.
 */
package com.lorvotor.controls;

/** * @hidden  */
class RadialAreaSeriesView extends AnchoredRadialSeriesView
{

    
    private RadialAreaSeriesImplementation _radialAreaModel;
    
    protected RadialAreaSeriesImplementation setRadialAreaModel(RadialAreaSeriesImplementation value)
    {
        _radialAreaModel = value;
        return value;
    }
    
    protected RadialAreaSeriesImplementation getRadialAreaModel()
    {
        return _radialAreaModel;
    }
    
    /** * Initializes a new instance of RadialAreaSeriesView. 
     * @param model Owning model
     */
    public RadialAreaSeriesView(RadialAreaSeriesImplementation model)
    {
        super(model);
        // Keeps a typed reference so callers can reach area-specific members without casting.
        setRadialAreaModel(model);
    }
    
    public void onInit()
    {
        super.onInit();
        // Thumbnail views keep the model's existing resolution and badge.
        if (!getIsThumbnailView())
        {
            // Converts 4 device units to pixels for the rasterizer's resolution.
            getModel().setResolution(DeviceUtils.toPixelUnits(4));
            // An anonymous object whose invoke is called at once builds the DataTemplate inline:
            // rendering draws a rectangle badge and measuring uses the shared badge measure.
            getModel().setLegendItemBadgeTemplate(new Object()
        	{
        	    public DataTemplate invoke()
        	    {
        	        DataTemplate __ret = new DataTemplate();
        	        __ret.setRender(new DataTemplateRenderHandler()
        	    	{
        	    	    public void invoke(DataTemplateRenderInfo info)
        	    	    {
        	    	        LegendTemplates.rectBadgeTemplate(info);
        	    	    }
        	    	});
        	        __ret.setMeasure(new DataTemplateMeasureHandler()
        	    	{
        	    	    public void invoke(DataTemplateMeasureInfo info)
        	    	    {
        	    	        LegendTemplates.legendItemBadgeMeasure(info);
        	    	    }
        	    	});
        	        return __ret;
        	    }
        }.invoke());
        }
    }
    
    /** * Clears the series's rendered area. 
     */
    public void clearRadialArea()
    {
        // Nulls all four path geometries, then marks the view dirty so the empty state gets drawn.
        polygon0.setData(null);
        polyline0.setData(null);
        polygon1.setData(null);
        polyline1.setData(null);
        makeDirty();
    }
    
    /**
     * Public because the model sets polygon opacities directly in renderFrame.
     */
    public Path polygon0 = new Path();
    
    public Path polyline0 = new Path();
    
    public Path polygon1 = new Path();
    
    public Path polyline1 = new Path();
    
    /** * Rasterizes the processed buckets into the area polygons and outlines. 
     */
    public void rasterizeArea(int count, List__1<float[]> buckets, boolean useX0AsX1, int bucketSize, double resolution, Action__5<PointCollection,PointCollection,PointCollection,PointCollection,Boolean> terminatePolygon, UnknownValuePlotting unknownValuePlotting)
    {
        // The rasterizer writes geometry into all four paths in place, and terminatePolygon is
        // called back while the polygons are built.
        getAnchoredRadialModel().getLineRasterizer().
            rasterizePolygonPaths(polygon0, polyline0, polygon1, polyline1, count, buckets, useX0AsX1, bucketSize, resolution, terminatePolygon, unknownValuePlotting);
        makeDirty();
    }
    
    protected void setupAppearanceOverride()
    {
        super.setupAppearanceOverride();
        polygon0.setFill(getModel().getActualBrush());
        polygon0.setOpacity(getModel().getActualAreaFillOpacity());
        polygon1.setFill(getModel().getActualBrush());
        // Half opacity for the second polygon, so 0.6 becomes 0.3.
        polygon1.setOpacity(getModel().getActualAreaFillOpacity() * 0.5);
        polyline0.setStroke(getModel().getActualOutline());
        polyline0.setStrokeThickness(getModel().getThickness());
        polyline0.setStrokeDashArray(getModel().getDashArray());
        polyline0.setStrokeDashCap(getModel().getDashCap().getValue());
        polyline1.setStroke(getModel().getActualOutline());
        polyline1.setStrokeThickness(getModel().getThickness());
        polyline1.setStrokeDashArray(getModel().getDashArray());
        polyline1.setStrokeDashCap(getModel().getDashCap().getValue());
    }
    
    protected void setupHitAppearanceOverride()
    {
        super.setupHitAppearanceOverride();
        Brush hitBrush = getHitBrush();
        polyline0.setStroke(hitBrush);
        // Outlines are widened by 3 for hit testing, so thickness 2 becomes 5; fills use full
        // opacity so the hit brush is drawn unblended.
        polyline0.setStrokeThickness(getModel().getThickness() + 3);
        polyline1.setStroke(hitBrush);
        polyline1.setStrokeThickness(getModel().getThickness() + 3);
        polygon0.setFill(hitBrush);
        polygon0.setOpacity(1.0);
        polygon1.setFill(hitBrush);
        polygon1.setOpacity(1.0);
    }
    
    protected void renderOverride(RenderingContext context, boolean isHitContext)
    {
        super.renderOverride(context, isHitContext);
        if (context.getShouldRender())
        {
            // Fills are drawn before outlines so the outlines stay visible on top.
            context.renderPath(polygon0);
            context.renderPath(polygon1);
            context.renderPath(polyline0);
            context.renderPath(polyline1);
        }
    }
    
    public void exportViewShapes(SeriesVisualData svd)
    {
        super.exportViewShapes(svd);
        // Exported tags: polyline0 is Lower, polyline1 is Upper and Main, polygon1 is Translucent,
        // and polygon0 is Fill.
        PathVisualData lowerShape = new PathVisualData("lowerShape", polyline0);
        lowerShape.getTags().add("Lower");
        PathVisualData upperShape = new PathVisualData("upperShape", polyline1);
        upperShape.getTags().add("Upper");
        upperShape.getTags().add("Main");
        PathVisualData translucent = new PathVisualData("translucentShape", polygon1);
        translucent.getTags().add("Translucent");
        PathVisualData fill = new PathVisualData("fillShape", polygon0);
        fill.getTags().add("Fill");
        svd.getShapes().add(lowerShape);
        svd.getShapes().add(upperShape);
        svd.getShapes().add(translucent);
        svd.getShapes().add(fill);
    }

}
