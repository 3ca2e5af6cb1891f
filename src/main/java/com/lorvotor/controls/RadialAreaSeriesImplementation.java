/*
 * Model for a radial area series: it registers the UnknownValuePlotting dependency property and
 * builds a RadialAreaSeriesView, which onViewCreated stores for later use. When a frame is
 * rendered, renderFrame maps each bucket's angle and two values into viewport points and hands
 * them to the view's rasterizeArea. The view's bucket calculator and the inherited
 * terminatePolygon are passed along with those points. A change to UnknownValuePlotting is
 * forwarded through raisePropertyChanged, and propertyUpdatedOverride reacts to that name by
 * re-rendering the series.
 */
package com.lorvotor.controls;

/** * @hidden  */
class RadialAreaSeriesImplementation extends AnchoredRadialSeriesImplementation
{

    /**
     * One constant serves as both the registered property name and the switch label in
     * propertyUpdatedOverride, so a rename stays consistent; it must stay a compile-time constant
     * to be usable as a case label.
     */
    private static final String UnknownValuePlottingPropertyName = "UnknownValuePlotting";
    /** * Identifies the   UnknownValuePlotting   dependency property. 
     */
    public static DependencyProperty unknownValuePlottingProperty = 
        DependencyProperty.register(UnknownValuePlottingPropertyName, 
                UnknownValuePlotting.class, 
                RadialAreaSeriesImplementation.class, 
                new PropertyMetadata(UnknownValuePlotting.DONTPLOT, new PropertyChangedCallback()
                	{
                	    // The sender is cast to this class, so the property may only be set on
                	    // RadialAreaSeriesImplementation instances.
                	    public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e)
                	    {
                	    	((RadialAreaSeriesImplementation)Caster.dynamicCast(sender, RadialAreaSeriesImplementation.class)).raisePropertyChanged(UnknownValuePlottingPropertyName,e.getOldValue(), e.getNewValue());
                	    }
                }));
    
    /** * Creates a state object for the   RadialAreaSeries 
     * @return
     */
    protected SeriesView createView()
    {
        return new RadialAreaSeriesView(this);
    }
    
    public void onViewCreated(SeriesView view)
    {
        super.onViewCreated(view);
        // The cast assumes the view came from createView; renderFrame relies on the stored view
        // for its bucket calculator.
        setRadialAreaView((RadialAreaSeriesView)view);
    }
    
    public RadialAreaSeriesView setRadialAreaView(RadialAreaSeriesView value)
    {
        _radialAreaView = value;
        return value;
    }
    
    private RadialAreaSeriesView _radialAreaView;
    
    public RadialAreaSeriesView getRadialAreaView()
    {
        return _radialAreaView;
    }
    
    /** * Initializes a new instance of the   RadialAreaSeriesImplementation   class. 
     */
    public RadialAreaSeriesImplementation()
    {
    
    	setDefaultStyleKey(RadialAreaSeriesImplementation.class);
    }
    
    public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation axis)
    {
        // The axis argument is ignored; every axis gets MODE0.
        return CategoryMode.MODE0;
    }
    
    /** * Clears the series rendering. 
     * @param wipeClean
     * @param view
     */
    public void clearRendering(boolean wipeClean, SeriesView view)
    {
        super.clearRendering(wipeClean, view);
        ((RadialAreaSeriesView)view).clearRadialArea();
    }
    
    /**
     * Always true, so the rendered area is treated as a closed shape.
     */
    protected boolean getIsClosed()
    {
        return true;
    }
    
    /** * Render frame. 
     * @param frame The frame to render.
     * @param view The view to render the frame into.
     */
    public void renderFrame(RadialFrame frame, RadialBaseView view)
    {
        super.renderFrame(frame, view);
        Rect windowRect = view.getWindowRect();
        Rect viewportRect = view.getViewport();
        RadialAreaSeriesView areaView = (RadialAreaSeriesView)view;
        // Returns after the base render when there is nothing visible to draw or an axis is
        // missing.
        if (!view.hasSurface() || windowRect.getIsEmpty() || viewportRect.getIsEmpty() || getAngleAxis() == null || getValueAxis() == null)
        {
            return;
        }
        List__1<float[]> buckets = frame.buckets;
        int count = buckets.getCount();
        List__1<float[]> procesedBuckets = new List__1<float[]>(new TypeInfo(float[].class), count);
        double radius = 0;
        {
            for (int i = 0; i < count; i++)
            {
            	
                // Each processed bucket holds four floats: the x and y of the point at angle
                // inner[i][0] with value inner[i][1], then the x and y at the same angle with
                // value inner[i][2]. For example, {a, 2, 5} yields the points for values 2 and 5
                // along angle a.
                float[] values = new float[4];
                procesedBuckets.add(values);
                values[0] = (float)_axes.getXValue(frame.buckets.inner [i][0], frame.buckets.inner [i][1], windowRect, viewportRect);
                values[1] = (float)_axes.getYValue(frame.buckets.inner [i][0], frame.buckets.inner [i][1], windowRect, viewportRect);
                values[2] = (float)_axes.getXValue(frame.buckets.inner [i][0], frame.buckets.inner [i][2], windowRect, viewportRect);
                values[3] = (float)_axes.getYValue(frame.buckets.inner [i][0], frame.buckets.inner [i][2], windowRect, viewportRect);
                if (frame.buckets.inner [i][2] > radius)
                {
                    radius = frame.buckets.inner [i][2];
                }
            }
        }
        // The window's relative center (0.5, 0.5) in viewport coordinates is stored as
        // terminationPoint before rasterizing.
        double centerX = ViewportUtils.transformXToViewport(0.5f, windowRect, viewportRect);
        double centerY = ViewportUtils.transformYToViewport(0.5f, windowRect, viewportRect);
        terminationPoint = new Point(centerX, centerY);
        // The x values are not reused as x1 (false), and the bucket size comes from the stored
        // view.
        areaView.rasterizeArea(frame.buckets.getCount(), procesedBuckets, false, getRadialAreaView().getBucketCalculator().getBucketSize(), getResolution(), new Action__5<PointCollection,PointCollection,PointCollection,PointCollection,Boolean>(){ public void invoke( PointCollection arg1, PointCollection arg2, PointCollection arg3, PointCollection arg4, Boolean arg5)
        {
            terminatePolygon(arg1, arg2, arg3, arg4, arg5);
        }} , getUnknownValuePlotting());
        areaView.polygon0.setOpacity(getActualAreaFillOpacity());
        // The second polygon gets half the fill opacity, so 0.8 becomes 0.4, matching
        // setupAppearanceOverride in the view.
        areaView.polygon1.setOpacity(getActualAreaFillOpacity() * 0.5);
    }
    
    /** * Defines the style for unknown value series elements. 
     * 
     * <p>   Set   UnknownValuePlotting   property to a value of   DontPlot ,   ZeroValue   or   LinearInterpolate   to specify how the   Series   elements are to be plotted when the series item value is null or is   double.NaN .</p> 
     * <p> The default is   DontPlot . </p>
     */
    public UnknownValuePlotting setUnknownValuePlotting(UnknownValuePlotting value)
    {
        // Writing through the dependency property triggers the registered change callback; the
        // same value is returned.
        setValue(unknownValuePlottingProperty, value);
        return value;
    }
    
    public UnknownValuePlotting getUnknownValuePlotting()
    {
        return (UnknownValuePlotting)getValue(unknownValuePlottingProperty);
    }
    
    
    protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
    {
        super.propertyUpdatedOverride(sender, propertyName, oldValue,newValue);
        // A null name is mapped to an empty string, because a switch on a null String throws
        // NullPointerException.
        switch (propertyName == null ? "" : propertyName)
        {
            case UnknownValuePlottingPropertyName:
            	// Re-renders without animation flag set and refreshes any thumbnail.
            	renderSeries(false);
                notifyThumbnailAppearanceChanged();
                break;
        }
    }
}
