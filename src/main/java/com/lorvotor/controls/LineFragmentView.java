/*
 * View for a stacked line fragment. It holds three paths: polyline0 for the lower line, polyline1
 * for the upper line and polygon01 for the fill between them. These are styled from the model,
 * drawn fill first, and exported as tagged shapes. Its buckets come from
 * LineFragmentBucketCalculator, and it reports the index of the parent stacked series' view.
 */
package com.lorvotor.controls;

class LineFragmentView extends AnchoredCategorySeriesView {
	
	private LineFragmentImplementation _lineFragmentModel;
	private LineFragmentImplementation setLineFragmentModel(LineFragmentImplementation value) { return (_lineFragmentModel = value); }
	public LineFragmentImplementation getLineFragmentModel() { return _lineFragmentModel; }
	
	public LineFragmentView(LineFragmentImplementation model) {
		super(model);
		setLineFragmentModel(model);
	}
	
	/**
	 * Called from LineFragmentImplementation.clearRendering so that stale geometry is not drawn.
	 */
	public void clearLine()
	{
		this.polygon01.setData(null);
		this.polyline0.setData(null);
		this.polyline1.setData(null);
	}

	@Override
	public CategoryBucketCalculator createBucketCalculator()
    {
        return new LineFragmentBucketCalculator(this);
    }
	
	/**
	 * The paths are public because LineFragmentImplementation.renderFrame rasterizes into them
	 * directly.
	 */
	public Path polyline0 = new Path();
	public Path polygon01 = new Path();
	public Path polyline1 = new Path();
	
	@Override
	protected void setupAppearanceOverride()
	{
		super.setupAppearanceOverride();
		
		// Both lines share the model's brush, thickness, dash array and dash cap; the fill uses
		// the same brush at 0.75 opacity.
		this.polyline0.setStroke(this.getModel().getActualBrush());
        this.polyline0.setStrokeThickness(this.getModel().getThickness());
        this.polyline0.setStrokeDashArray(this.getModel().getDashArray());
        this.polyline0.setStrokeDashCap(this.getModel().getDashCap().getValue());
        
        this.polyline1.setStroke(this.getModel().getActualBrush());
        this.polyline1.setStrokeThickness(this.getModel().getThickness());
        this.polyline1.setStrokeDashArray(this.getModel().getDashArray());
        this.polyline1.setStrokeDashCap(this.getModel().getDashCap().getValue());
        
        this.polygon01.setFill(this.getModel().getActualBrush());
        this.polygon01.setOpacity(0.75);
	}
	
	@Override
	protected void setupHitAppearanceOverride() {
		super.setupHitAppearanceOverride();
		Brush hitBrush = getHitBrush();
		
		this.polyline0.setStroke(hitBrush);
        // Hit lines are 3 thicker than the visible ones, so thickness 2 becomes 5, and the hit
        // fill is fully opaque.
        this.polyline0.setStrokeThickness(this.getModel().getThickness() + 3.0);
        
        this.polyline1.setStroke(hitBrush);
        this.polyline1.setStrokeThickness(this.getModel().getThickness() + 3.0);
        
        this.polygon01.setFill(hitBrush);
        this.polygon01.setOpacity(1.0);
	}

	@Override
	protected void renderOverride(RenderingContext context, boolean isHitContext)
	{
		super.renderOverride(context, isHitContext);

		if (context.getShouldRender())
		{
			// The fill is drawn before the lines so the lines appear on top of it.
			context.renderPath(this.polygon01);
			context.renderPath(this.polyline0);
			context.renderPath(this.polyline1);
		}
	}

	@Override
	public int getIndex()
	{
		// Every fragment of the same parent stacked series reports that parent view's index.
		return this.getLineFragmentModel().getParentSeries().getStackedView().getIndex();
	}

	@Override
	public void exportViewShapes(SeriesVisualData svd)
	{
		super.exportViewShapes(svd);

		// The lower line carries both the Lower and Main tags. Shapes are added in the order
		// lower, upper, then the translucent fill.
		PathVisualData lower = new PathVisualData("lowerShape", this.polyline0);
		lower.getTags().add("Lower");
		lower.getTags().add("Main");

		PathVisualData upper = new PathVisualData("upperShape", this.polyline1);
		upper.getTags().add("Upper");

		PathVisualData middle = new PathVisualData("translucentShape", this.polygon01);
		middle.getTags().add("Translucent");

		svd.getShapes().add(lower);
		svd.getShapes().add(upper);
		svd.getShapes().add(middle);
	}
}
