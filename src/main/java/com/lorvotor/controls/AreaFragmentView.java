/*
 * Holds two filled polygons and two outlines that the model's line rasterizer fills in each frame.
 * clearArea empties them, setupAppearanceOverride styles them from the model, the hit variant
 * paints them all in the hit brush, and renderOverride draws them after the base.
 */
package com.lorvotor.controls;

/**
 * View of an area fragment: the filled area and its top line, and for buckets of several items
 * the band up to their maxima.
 */
public class AreaFragmentView extends AnchoredCategorySeriesView
{
	private AreaFragmentImplementation _areaFragmentModel;

	public AreaFragmentView(AreaFragmentImplementation model)
	{
		super(model);
		_areaFragmentModel = model;
	}

	public Path polygon0 = new Path();
	public Path polyline0 = new Path();
	public Path polygon1 = new Path();
	public Path polyline1 = new Path();

	public void clearArea()
	{
		// Null data drops the last frame's geometry, so a render that yields no points draws
		// nothing stale.
		polygon0.setData(null);
		polyline0.setData(null);
		polygon1.setData(null);
		polyline1.setData(null);
	}

	/**
	 * Buckets hold the stacked values.
	 */
	@Override
	public CategoryBucketCalculator createBucketCalculator()
	{
		return new LineFragmentBucketCalculator(this);
	}

	@Override
	protected void setupAppearanceOverride()
	{
		super.setupAppearanceOverride();
		polygon0.setFill(this.getModel().getActualBrush());
		polygon0.setOpacity(this.getModel().getActualAreaFillOpacity());
		polygon1.setFill(this.getModel().getActualBrush());
		// The second polygon gets half the fill opacity, so a fill opacity of 0.8 gives 0.4, and
		// that band shows apart from the main area.
		polygon1.setOpacity(0.5 * this.getModel().getActualAreaFillOpacity());
		for (Path line : new Path[] { polyline0, polyline1 })
		{
			line.setStroke(this.getModel().getActualOutline());
			line.setStrokeThickness(this.getModel().getThickness());
			line.setStrokeDashArray(this.getModel().getDashArray());
			line.setStrokeDashCap(this.getModel().getDashCap().getValue());
		}
	}

	@Override
	protected void setupHitAppearanceOverride()
	{
		super.setupHitAppearanceOverride();
		Brush hitBrush = this.getHitBrush();
		polygon0.setFill(hitBrush);
		// Full opacity and a single brush mean every pixel of the fragment reads as the hit
		// colour.
		polygon0.setOpacity(1);
		polygon1.setFill(hitBrush);
		polygon1.setOpacity(1);
		polyline0.setStroke(hitBrush);
		// The outlines are widened by 3 pixels so thin lines are easier to hit: a thickness of 1
		// becomes 4.
		polyline0.setStrokeThickness(this.getModel().getThickness() + 3);
		polyline1.setStroke(hitBrush);
		polyline1.setStrokeThickness(this.getModel().getThickness() + 3);
	}

	@Override
	protected void renderOverride(RenderingContext context, boolean isHitContext)
	{
		super.renderOverride(context, isHitContext);
		if (context.getShouldRender())
		{
			// Both fills are drawn first, so the outlines lie on top of them.
			context.renderPath(polygon0);
			context.renderPath(polygon1);
			context.renderPath(polyline0);
			context.renderPath(polyline1);
		}
	}

	/**
	 * Fragments draw right after their parent stacked series.
	 */
	@Override
	public int getIndex()
	{
		// This needs a parent series with a stacked view; without one it throws.
		return _areaFragmentModel.getParentSeries().getStackedView().getIndex();
	}

	@Override
	public void exportViewShapes(SeriesVisualData svd)
	{
		super.exportViewShapes(svd);
		// Only the main fill and outline are exported; polygon1 and polyline1 are left out.
		PathVisualData fill = new PathVisualData("fillShape", polygon0);
		fill.getTags().add("Fill");
		PathVisualData outline = new PathVisualData("outlineShape", polyline0);
		outline.getTags().add("Main");
		svd.getShapes().add(fill);
		svd.getShapes().add(outline);
	}
}
