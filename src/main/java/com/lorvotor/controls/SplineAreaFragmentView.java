/*
 * Holds and draws the four paths of a spline-area fragment, which the implementation's renderFrame
 * fills with geometry. This view styles the paths for normal and hit rendering, draws them and
 * exports them as tagged shapes. Its index is taken from the parent series' stacked view, and its
 * legend badge is drawn with a rectangle template.
 */
package com.lorvotor.controls;

/**
* Renders the view of the spline area fragment series.
*/
class SplineAreaFragmentView extends SplineSeriesBaseView
{
	private SplineAreaFragmentImplementation _splineAreaFragmentModel;
	private SplineAreaFragmentImplementation setSplineAreaFragmentModel(SplineAreaFragmentImplementation value)
	{
		_splineAreaFragmentModel = value;
		return value;
	}
	private SplineAreaFragmentImplementation getSplineAreaFragmentModel()
	{
		return _splineAreaFragmentModel;
	}

	@Override
	public void onInit()
	{
		super.onInit();
		// Thumbnail views get no legend badge template.
		if (!getIsThumbnailView())
		{
			// legend badge is rendered as a rectangle
			DataTemplate badgeTemplate = new DataTemplate();
			badgeTemplate.setRender(new DataTemplateRenderHandler()
			{
				@Override
				public void invoke(DataTemplateRenderInfo info)
				{
					LegendTemplates.rectBadgeTemplate(info);
				}
			});
			badgeTemplate.setMeasure(new DataTemplateMeasureHandler()
			{
				@Override
				public void invoke(DataTemplateMeasureInfo info)
				{
					LegendTemplates.legendItemBadgeMeasure(info);
				}
			});
			this.getModel().setLegendItemBadgeTemplate(badgeTemplate);
		}
	}

	/**
	 * Keeps the model under its concrete type so getIndex can reach the parent series.
	 */
	public SplineAreaFragmentView(SplineAreaFragmentImplementation model)
	{
		super(model);
		this.setSplineAreaFragmentModel( model);
	}

	/**
	 * These are two pairs. polygon0 with polyline0 is exported as fill and lower; polygon1 with
	 * polyline1 as translucent and upper.
	 */
	public Path polygon0 = new Path();
	public Path polyline0 = new Path();

	public Path polygon1 = new Path();
	public Path polyline1 = new Path();

	/**
	 * Nulling the path data leaves nothing to draw for these shapes, while the path objects
	 * themselves stay in place for the next frame.
	 */
	public void clearRendering()
	{
		polygon0.setData(null);
		polygon1.setData(null);
		polyline0.setData(null);
		polyline1.setData(null);
	}

	@Override
	protected void setupAppearanceOverride()
	{
		super.setupAppearanceOverride();

		polygon0.setFill( getModel().getActualBrush());
		polygon1.setFill( getModel().getActualBrush());

		polygon0.setOpacity( getModel().getActualAreaFillOpacity());
		// The upper polygon is drawn at half the fill opacity so it reads as translucent over the
		// fill.
		polygon1.setOpacity(0.5 * getModel().getActualAreaFillOpacity());

		polyline0.setStroke( getModel().getActualOutline());
		polyline0.setStrokeThickness( getModel().getThickness());
		polyline0.setStrokeDashArray( getModel().getDashArray());
		polyline0.setStrokeDashCap( getModel().getDashCap().getValue());

		polyline1.setStroke( getModel().getActualOutline());
		polyline1.setStrokeThickness( getModel().getThickness());
		polyline1.setStrokeDashArray( getModel().getDashArray());
		polyline1.setStrokeDashCap( getModel().getDashCap().getValue());

	}

	@Override
	protected void setupHitAppearanceOverride()
	{
		super.setupHitAppearanceOverride();

		// Hit rendering paints every shape with the single hit brush at full opacity and widens
		// outlines by 3, so the hit area extends past the drawn line.
		Brush hitBrush = getHitBrush();

		polygon0.setFill(hitBrush);
		polygon1.setFill(hitBrush);
		polygon1.setOpacity(1);
		polygon0.setOpacity(1);

		polyline0.setStroke(hitBrush);
		polyline0.setStrokeThickness( getModel().getThickness() + 3);
		polyline1.setStroke(hitBrush);
		polyline1.setStrokeThickness( getModel().getThickness() + 3);
	}

	@Override
	protected void renderOverride(RenderingContext context, boolean isHitContext)
	{
		super.renderOverride(context, isHitContext);

		// Fills are drawn before outlines so the lines end up on top.
		if (context.getShouldRender())
		{
			context.renderPath(polygon0);
			context.renderPath(polygon1);
			context.renderPath(polyline0);
			context.renderPath(polyline1);
		}
	}

	@Override
	public int getIndex()
	{
		// A fragment reports its parent's stacked view index instead of one of its own.
		return getSplineAreaFragmentModel().getParentSeries().getStackedView().getIndex();
	}

	@Override
	public void exportViewShapes(SeriesVisualData svd)
	{
		super.exportViewShapes(svd);
		// Only the upper outline also carries the Main tag; shapes are added in the order lower,
		// upper, translucent, fill.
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
