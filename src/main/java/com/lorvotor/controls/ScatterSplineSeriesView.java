/*
 * Draws the spline series as a single Path. The path takes its stroke from the model's brush and
 * thickness, and its hit-test version is drawn 3 units wider. It is rendered only when the context
 * says to render. Clearing drops its geometry. It is exported as a shape tagged "Main", and the
 * view sets its own drop-shadow defaults.
 */
package com.lorvotor.controls;

class ScatterSplineSeriesView extends ScatterBaseView
{
	public Path polyline;

	public ScatterSplineSeriesView(ScatterBaseImplementation model)
	{
		super(model);

		this.polyline = new Path();
	}

	@Override
	protected void setupAppearanceOverride()
	{
		super.setupAppearanceOverride();

		this.polyline.setStroke(this.getModel().getActualBrush());
		this.polyline.setStrokeThickness(this.getModel().getThickness());
	}

	@Override
	protected void setupHitAppearanceOverride()
	{
		super.setupHitAppearanceOverride();

		Brush hitBrush = this.getHitBrush();
		this.polyline.setStroke(hitBrush);
		// The hit stroke is 3 units thicker than the drawn line, which widens the band that counts
		// as a hit.
		this.polyline.setStrokeThickness(this.getModel().getThickness() + 3d);
	}

	@Override
	protected void renderOverride(RenderingContext context, boolean isHitContext)
	{
		super.renderOverride(context, isHitContext);
		if (context.getShouldRender())
			context.renderPath(this.polyline);

	}

	@Override
	public void clearRendering(boolean wipeClean)
	{
		super.clearRendering(wipeClean);
		// Data stays null until renderFrame gives the path a new PathGeometry.
		this.polyline.setData(null);

	}

	@Override
	public void exportViewShapes(SeriesVisualData svd)
	{
		super.exportViewShapes(svd);

		PathVisualData shape = new PathVisualData("shape", this.polyline);
		shape.getTags().add("Main");
		svd.getShapes().add(shape);
	}

	@Override
	protected void applyDropShadowDefaultSettings()
	{
		Color color = new Color();
		// A semi-transparent grey shadow, offset 1 right and 4 down with blur 3, is applied to
		// each shape separately rather than as one shadow.
		color.setColorString("rgba(95,95,95,0.5)");

		this.getModel().setShadowColor(color);
		this.getModel().setShadowBlur(3d);
		this.getModel().setShadowOffsetX(1d);
		this.getModel().setShadowOffsetY(4d);
		this.getModel().setUseSingleShadow(false);
	}
}
