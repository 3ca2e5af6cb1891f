/*
 * Holds the model and a CategoryTrendLineManager whose polyline it styles and draws; the model
 * reaches that manager through getTrendLineManager, both to rasterise the trend and to react to
 * property changes. Buckets come from an AnchoredCategoryBucketCalculator built over this view.
 */
package com.lorvotor.controls;

/**
 * View of an anchored category series: buckets over the value column, and the trend line.
 */
public abstract class AnchoredCategorySeriesView extends CategorySeriesView
{
	private AnchoredCategorySeriesImplementation _anchoredModel;
	private CategoryTrendLineManagerBase _trendLineManager = new CategoryTrendLineManager();

	public AnchoredCategorySeriesView(AnchoredCategorySeriesImplementation model)
	{
		super(model);
		_anchoredModel = model;
	}

	public AnchoredCategorySeriesImplementation getAnchoredModel()
	{
		return _anchoredModel;
	}

	public CategoryTrendLineManagerBase getTrendLineManager()
	{
		return _trendLineManager;
	}

	@Override
	public CategoryBucketCalculator createBucketCalculator()
	{
		return new AnchoredCategoryBucketCalculator(this);
	}

	@Override
	protected void setupAppearanceOverride()
	{
		super.setupAppearanceOverride();
		Polyline trendLine = _trendLineManager.getTrendPolyline();
		// The stroke comes from getActualTrendLineBrush, so with no TrendLineBrush set the trend
		// line takes the series outline.
		trendLine.setStroke(_anchoredModel.getActualTrendLineBrush());
		trendLine.setStrokeThickness(_anchoredModel.getTrendLineThickness());
	}

	@Override
	protected void setupHitAppearanceOverride()
	{
		super.setupHitAppearanceOverride();
		Polyline trendLine = _trendLineManager.getTrendPolyline();
		trendLine.setStroke(this.getHitBrush());
		// In the hit context the line is 3 pixels thicker, so 1.5 becomes 4.5, which widens the
		// strip that counts as touching the trend line.
		trendLine.setStrokeThickness(_anchoredModel.getTrendLineThickness() + 3.0);
	}

	/**
	 * The trend line is drawn under the series shapes, which subclasses draw after this.
	 */
	@Override
	protected void renderOverride(RenderingContext context, boolean isHitContext)
	{
		super.renderOverride(context, isHitContext);
		// An empty polyline is skipped, as when the type is NONE or the points were cleared, and
		// so is any context that should not render.
		if (context.getShouldRender() && _trendLineManager.getTrendPolyline().getPoints().getCount() > 0)
		{
			context.renderPolyline(_trendLineManager.getTrendPolyline());
		}
	}
}
