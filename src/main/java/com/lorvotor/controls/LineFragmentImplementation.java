/*
 * Line series that draws one fragment of a stacked series. It creates a LineFragmentView and keeps
 * a typed reference to it once the view exists. For each frame, it runs the base rendering and
 * then rasterizes the frame's buckets into the view's lower line, upper line and fill paths.
 * clearRendering empties those paths again.
 */
package com.lorvotor.controls;

class LineFragmentImplementation extends FragmentBaseImplementation {

	public LineFragmentImplementation()
	{
		this.setDefaultStyleKey(LineFragmentImplementation.class);
	}
	
	@Override
	protected SeriesView createView() {
		return new LineFragmentView(this);
	}
	
	private LineFragmentView _lineFragmentView;
	public LineFragmentView setLineFragmentView(LineFragmentView value) { return (_lineFragmentView = value); }
	public LineFragmentView getLineFragmentView() { return _lineFragmentView; }
	
	/**
	 * The cast is sound because createView always returns a LineFragmentView.
	 */
	@Override
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		setLineFragmentView((LineFragmentView)view);
	}
	
	// region Series
	
	@Override
    public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation xAxis)
    {
		// Returns MODE0 for any axis; xAxis is not consulted.
		return CategoryMode.MODE0;
    }

    // end region Series
    
    // region Custom Series Rendering
    
    @Override	
	public void clearRendering(boolean wipeClean, SeriesView view)
	{
		// The base clear runs first, then the three fragment paths lose their data.
		super.clearRendering(wipeClean, view);
		LineFragmentView lineFragmentView = (LineFragmentView)view;
		lineFragmentView.clearLine();
	}
	
	
	@Override
	public void renderFrame(CategoryFrame frame, CategorySeriesView view)
	{
		class RenderFrameCaptures
	    {
	        public CategoryFrame frame;
	    }
		final RenderFrameCaptures captured = new RenderFrameCaptures();
		captured.frame = frame;
		// Each bucket row is read as column 0 for x, 1 for the low y and 2 for the high y,
		// matching the array that LineFragmentBucketCalculator.getBucket returns.
		super.renderFrame(captured.frame, view);

        Func__2<Integer,Double> xL = new Func__2<Integer,Double>()
        {
			@Override
			public Double invoke(Integer i) {
            	return (double)captured.frame.buckets.inner[i][0];
			}
        };

        Func__2<Integer,Double> yL = new Func__2<Integer,Double>()
        {
			@Override
			public Double invoke(Integer i) {
            	return (double)captured.frame.buckets.inner[i][1];
			}
        };

        Func__2<Integer,Double> xH = new Func__2<Integer,Double>()
        {
			@Override
			public Double invoke(Integer i) {
            	return (double)captured.frame.buckets.inner[i][0];
			}
        };

        Func__2<Integer,Double> yH = new Func__2<Integer,Double>()
        {
			@Override
			public Double invoke(Integer i) {
            	return (double)captured.frame.buckets.inner[i][2];
			}
        };

        // The rasterizer is told whether the x-axis implements ISortingAxis.
        getLineRasterizer().setIsSortingAxis(Caster.dynamicCast(getXAxis(), ISortingAxis.class) != null);

        // The view's bucket size is passed on so the rasterizer works at the same bucket
        // granularity that the calculator used.
        int bucketSize = view.getBucketCalculator().bucketSize;
		
        
        LineFragmentView lineFragmentView = (LineFragmentView)Caster.dynamicCast(view, LineFragmentView.class);
        
        // Fills polyline0, polygon01 and polyline1 from every bucket and interpolates linearly
        // across unknown values. The clipper receives the last bucket index (count − 1) together
        // with the viewport and window rect.
        getLineRasterizer().rasterizePolylinePaths(
        		lineFragmentView.polyline0, 
        		lineFragmentView.polygon01, 
        		lineFragmentView.polyline1, 
                captured.frame.buckets.getCount(),
                captured.frame.buckets,
                true, 
                UnknownValuePlotting.LINEARINTERPOLATE, 
                getLineClipper(
                		captured.frame.buckets, 
                		captured.frame.buckets.getCount() - 1, 
                		view.getViewport(), 
                		view.getWindowRect()),
                bucketSize,
                getResolution());
	}

	// end region Custom Series Rendering
}
