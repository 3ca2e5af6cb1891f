package com.lorvotor.controls;

/**
 * A series that shows a marker per data item. Markers are drawn with the MarkerTemplate when one
 * is set, otherwise as circles, and not at all while the marker type is NONE or UNSET.
 */
public abstract class MarkerSeriesImplementation extends SeriesImplementation
{
	/**
	 * The size, in density-independent pixels, of a marker that sets none itself.
	 */
	public static final double DEFAULT_MARKER_SIZE = 11.0;

	public static final String MaximumMarkersPropertyName = "MaximumMarkers";
	public static DependencyProperty maximumMarkersProperty = register(MaximumMarkersPropertyName, Integer.class, MarkerSeriesImplementation.class, 400);

	private DataTemplate _circleMarkerTemplate;

	public int getMaximumMarkers()
	{
		return (Integer)this.getValue(maximumMarkersProperty);
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		if (MaximumMarkersPropertyName.equals(propertyName))
		{
			this.renderSeries(false);
		}
	}

	/**
	 * The template markers are drawn with, or null when the series shows none.
	 */
	public DataTemplate getActualMarkerTemplate()
	{
		if (this.getMarkerType() == MarkerType.NONE || this.getMarkerType() == MarkerType.UNSET)
		{
			return null;
		}
		if (this.getMarkerTemplate() != null)
		{
			return this.getMarkerTemplate();
		}
		if (_circleMarkerTemplate == null)
		{
			_circleMarkerTemplate = new DataTemplate();
			_circleMarkerTemplate.setRender(new DataTemplateRenderHandler()
			{
				@Override
				public void invoke(DataTemplateRenderInfo info)
				{
					renderCircleMarker(info);
				}
			});
		}
		return _circleMarkerTemplate;
	}

	/**
	 * A circle as wide as the smaller available side, centred on the render position. It is
	 * filled with the item's brush, else the marker brush, else the series brush, and outlined
	 * with the context's outline, else the marker outline, else the series outline.
	 */
	private void renderCircleMarker(DataTemplateRenderInfo info)
	{
		RenderingContext context = (RenderingContext)Caster.dynamicCast(info.context, RenderingContext.class);
		if (context == null)
		{
			return;
		}
		DataContext data = (DataContext)Caster.dynamicCast(info.data, DataContext.class);
		Brush fill = data != null && data.getItemBrush() != null ? data.getItemBrush() : this.getActualMarkerBrush() != null ? this.getActualMarkerBrush() : this.getActualBrush();
		Brush outline = data != null && data.getOutline() != null ? data.getOutline() : this.getActualMarkerOutlineBrush() != null ? this.getActualMarkerOutlineBrush() : this.getActualOutline();
		double radius = Math.min(info.availableWidth, info.availableHeight) / 2;

		PathFigure figure = new PathFigure();
		figure.setStartPoint(new Point(info.xPosition - radius, info.yPosition));
		for (int side = 1; side >= -1; side -= 2)
		{
			ArcSegment arc = new ArcSegment();
			arc.setPoint(new Point(info.xPosition + side * radius, info.yPosition));
			arc.setSize(new Size(radius, radius));
			arc.setSweepDirection(SweepDirection.CLOCKWISE);
			figure.getSegments().add(arc);
		}
		figure.setIsClosed(true);
		PathGeometry geometry = new PathGeometry();
		geometry.getFigures().add(figure);
		Path path = new Path();
		path.setData(geometry);
		path.setFill(fill);
		path.setStroke(outline);
		path.setStrokeThickness(1);
		context.renderPath(path);
	}
}
