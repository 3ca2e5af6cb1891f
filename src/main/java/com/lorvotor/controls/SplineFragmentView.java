/*
 * View of a spline fragment that keeps three paths: the lower line polyline0, the band polygon01
 * and the upper line polyline1. SplineFragmentImplementation.renderFrame fills all three through
 * its line rasterizer, and clearRendering empties them through clearLine. The appearance setters
 * style the paths for normal drawing or for the hit pass. renderOverride draws them, and
 * exportViewShapes hands them out as tagged shapes.
 */
package com.lorvotor.controls;

/**
 * View of a spline fragment: the lower line, the band between and the upper line.
 */
public class SplineFragmentView extends SplineSeriesBaseView
{
	/**
	 * Kept with its own type so getIndex can reach the parent series without casting getModel.
	 */
	private final SplineFragmentImplementation _splineFragmentModel;

	public SplineFragmentView(SplineFragmentImplementation model)
	{
		super(model);
		_splineFragmentModel = model;
	}

	public Path polyline0 = new Path();
	public Path polygon01 = new Path();
	public Path polyline1 = new Path();

	public void clearLine()
	{
		this.polygon01.setData(null);
		this.polyline0.setData(null);
		this.polyline1.setData(null);
	}

	/**
	 * Buckets of more than one item hold the stacked minimum and maximum of their items.
	 */
	@Override
	public CategoryBucketCalculator createBucketCalculator()
	{
		return new SplineFragmentBucketCalculator(this);
	}

	@Override
	protected void setupAppearanceOverride()
	{
		super.setupAppearanceOverride();
		// Both lines take the same brush, thickness and dash settings from the model, so they look
		// alike.
		this.polyline0.setStroke(this.getModel().getActualBrush());
		this.polyline0.setStrokeThickness(this.getModel().getThickness());
		this.polyline0.setStrokeDashArray(this.getModel().getDashArray());
		this.polyline0.setStrokeDashCap(this.getModel().getDashCap().getValue());
		this.polyline1.setStroke(this.getModel().getActualBrush());
		this.polyline1.setStrokeThickness(this.getModel().getThickness());
		this.polyline1.setStrokeDashArray(this.getModel().getDashArray());
		this.polyline1.setStrokeDashCap(this.getModel().getDashCap().getValue());
		this.polygon01.setFill(this.getModel().getActualBrush());
		// In normal drawing the band is partly see-through; the hit pass sets it to 1.0.
		this.polygon01.setOpacity(0.75);
	}

	@Override
	protected void setupHitAppearanceOverride()
	{
		super.setupHitAppearanceOverride();
		Brush hitBrush = this.getHitBrush();
		this.polyline0.setStroke(hitBrush);
		// In the hit pass the lines are 3 wider than drawn, so a thickness of 2 is tested as 5.
		this.polyline0.setStrokeThickness(this.getModel().getThickness() + 3.0);
		this.polyline1.setStroke(hitBrush);
		this.polyline1.setStrokeThickness(this.getModel().getThickness() + 3.0);
		this.polygon01.setFill(hitBrush);
		// Opaque, so the band's hit brush is not blended with what lies under it.
		this.polygon01.setOpacity(1.0);
	}

	@Override
	protected void renderOverride(RenderingContext context, boolean isHitContext)
	{
		super.renderOverride(context, isHitContext);
		// The band goes first so both lines paint over it.
		if (context.getShouldRender())
		{
			context.renderPath(this.polygon01);
			context.renderPath(this.polyline0);
			context.renderPath(this.polyline1);
		}
	}

	@Override
	public int getIndex()
	{
		// Every fragment of one stack asks the same parent's stacked view, so they all report one
		// index.
		return _splineFragmentModel.getParentSeries().getStackedView().getIndex();
	}

	@Override
	public void exportViewShapes(SeriesVisualData svd)
	{
		super.exportViewShapes(svd);
		// Only the lower line also carries the Main tag; shapes are exported as lower, upper,
		// band, which is not the drawing order.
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
