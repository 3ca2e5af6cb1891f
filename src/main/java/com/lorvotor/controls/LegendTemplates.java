/*
 * Draws chart legend entries and the small badge glyphs shown beside them. The item renderers read
 * the series, badge template and title from the DataContext carried in info.data. They then pass
 * these to coreLegendItemRender, which measures and renders the badge template into a badge
 * container capped at 18 by 16 device-converted units and hands the container's native content to
 * the legend item. The badge templates draw into the RenderingContext found in info.context: a
 * rounded rectangle path laid out on an 18 by 16 design grid through toX/toY, a centred line, a
 * two-colour split path, or a rectangle. Most of them first set the DataContext's actual item
 * brush (and, before a marker, its outline), so that shared state is written before the shapes and
 * any series marker template read it.
 */
package com.lorvotor.controls;

class LegendTemplates
{
	/**
	 * Holds the badge's converted pixel size so the anonymous ArcSegment builders in
	 * rectBadgeTemplate can read it through a final local reference.
	 */
	static class RectBadgeTemplateClosure
	{
		public double width;
		public double height;
	}

	/**
	 * Same role as RectBadgeTemplateClosure, for markerlessRectBadgeTemplate's arc builders.
	 */
	static class MarkerlessRectBadgeTemplateClosure
	{
		public double width;
		public double height;
	}

	/**
	 * Same role as RectBadgeTemplateClosure, for positiveNegativeBadgeTemplate's arc builders.
	 */
	static class PositiveNegativeBadgeTemplateClosure
	{
		public double width;
		public double height;
	}

	/**
	 * Same role as RectBadgeTemplateClosure, for financialBadgeTemplate's arc builders.
	 */
	static class FinancialBadgeTemplateClosure
	{
		public double width;
		public double height;
	}

	/**
	 * Same role as RectBadgeTemplateClosure, for financialIndicatorBadgeTemplate's arc builders.
	 */
	static class FinancialIndicatorBadgeTemplateClosure
	{
		public double width;
		public double height;
	}

	/**
	 * Renders one legend entry for a whole series, titled with the series title or "Series Title"
	 * when it has none. The badge container and its rendering context are cached on the series, so
	 * later calls reuse the same surface instead of building a new one.
	 */
	public static void defaultLegendItemRender(DataTemplateRenderInfo info
		)
	{

		// info.data must be a DataContext whose series is a SeriesImplementation; any other type
		// fails the cast with a ClassCastException.
		DataContext cont = (DataContext)info.data; 
		SeriesImplementation s = (SeriesImplementation)cont.getSeries(); 
		DataTemplate template = s.getLegendItemBadgeTemplate(); 
		Object title = s.getTitle(); 
		if (title == null)
		{
			title = "Series Title";
		}

		// The container is only created while the series is attached to a viewer. Its rendering
		// context is stored right after creation so that coreLegendItemRender receives both
		// together.
		if (s.getCurrentLegendBadge() == null && s.getSeriesViewer() != null)
		{
			s.setCurrentLegendBadge(s.createLegendBadgeContainer());
			if (s.getCurrentLegendBadge() != null)
			{
				s.setCurrentLegendBadgeRenderingContext(s.getCurrentLegendBadge().getRenderingContext());
			}
		}

		// title.toString() turns a non-string title object into the text passed along to
		// coreLegendItemRender.
		coreLegendItemRender(s.getCurrentLegendItemContent(), 
			s.getCurrentLegendBadge(), 
			s.getCurrentLegendBadgeRenderingContext(), 
			info.context, 
			info.xPosition, 
			info.yPosition, 
			info.availableWidth, 
			info.availableHeight, 
			info.data, 
			title.toString(), 
			template, 
			info.passInfo);

	}


	/**
	 * Renders a legend entry for a single data item of the series, titled with the item label or
	 * "Series Item". The item content and the badge come from per-item lookups on the series, not
	 * from the series-wide cached badge.
	 */
	public static void defaultDiscreteLegendItemRender(DataTemplateRenderInfo info
		)
	{

		DataContext cont = (DataContext)info.data; 
		SeriesImplementation s = (SeriesImplementation)cont.getSeries(); 
		DataTemplate template = s.getLegendItemBadgeTemplate(); 
		Object title = cont.getItemLabel(); 
		if (title == null)
		{
			title = "Series Item";
		}

		// Each item gets its own badge and rendering context from the series, so badges for
		// different items do not draw over one another.
		DiscreteLegendBadgeInformation currentBadge = s.getDiscreteLegendBadgeInfo(cont);

		coreLegendItemRender(s.getDiscreteLegendItem(cont), 
			currentBadge.getBadge(), 
			currentBadge.getContext(), 
			info.context, 
			info.xPosition, 
			info.yPosition, 
			info.availableWidth, 
			info.availableHeight, 
			info.data, 
			title.toString(), 
			template, 
			info.passInfo);

	}


	/**
	 * Same flow as defaultDiscreteLegendItemRender, but the series must be a
	 * PieChartBaseImplementation and the fallback title is "Pie Item".
	 */
	public static void pieLegendItemRender(DataTemplateRenderInfo info
		)
	{

		DataContext cont = (DataContext)info.data; 
		PieChartBaseImplementation s = (PieChartBaseImplementation)cont.getSeries(); 
		DataTemplate template = s.getLegendItemBadgeTemplate(); 
		Object title = cont.getItemLabel(); 
		if (title == null)
		{
			title = "Pie Item";
		}

		DiscreteLegendBadgeInformation currentBadge = s.getDiscreteLegendBadgeInfo(cont);

		coreLegendItemRender(s.getDiscreteLegendItem(cont), 
			currentBadge.getBadge(), 
			currentBadge.getContext(), 
			info.context, 
			info.xPosition, 
			info.yPosition, 
			info.availableWidth, 
			info.availableHeight, 
			info.data, 
			title.toString(), 
			template, 
			info.passInfo);

	}


	public static void funnelLegendItemRender(DataTemplateRenderInfo info
		)
	{

	}


	/**
	 * Does nothing unless data is a DataContext with a series. When both a template and a badge
	 * context exist, it measures the template against an 18 by 16 converted-unit box, sizes the
	 * container to the clamped result, and renders at the origin. It then always publishes the
	 * container's native content under the key "Badge" to the item content.
	 */
	public static void coreLegendItemRender(CustomContent itemContent, 
		CustomRenderingContainer badgeContainer, 
		RenderingContext badgeContext, 
		Object context, 
		double xPosition, 
		double yPosition, 
		double availableWidth, 
		double availableHeight, 
		Object data, 
		String title, 
		DataTemplate template, 
		DataTemplatePassInfo passInfo)
	{

		DataContext cont = (DataContext)data; 
		if (cont != null && cont.getSeries() != null)
		{
			if (template != null && badgeContext != null)
			{
				// This 18 by 16 box is the same design grid that toX and toY scale from, so grid
				// coordinates fill the full badge.
				final double width = DeviceUtils.toPixelUnits(18.0); 
				final double height = DeviceUtils.toPixelUnits(16.0); 
				// evaulate if the visual is big enough on screen and scale down if necessary
				badgeContainer.updateRelativePosition(0.0, 0.0); 

				// The measure delegate starts from the maximum box as its width and height and may
				// overwrite either value with its preferred size.
				DataTemplateMeasureInfo measureInfo = new DataTemplateMeasureInfo(); 
				measureInfo.passInfo = passInfo;
				measureInfo.context = badgeContext; 

				measureInfo.renderContext = badgeContext;
				measureInfo.width = width;
				measureInfo.height = height;
				measureInfo.data = cont; 
				template.getMeasure().invoke(measureInfo);

				DataTemplateRenderInfo renderInfo = new DataTemplateRenderInfo(); 

				// Example with a 1:1 unit conversion: a measured width of 12 gives 12, a measured
				// width of 30 is capped to 18, and NaN means no size was reported, so the full 18
				// is used. Height follows the same rule with 16.
				renderInfo.availableWidth = Double.isNaN(measureInfo.width) ? width : Math.min(measureInfo.width, width);
				renderInfo.availableHeight = Double.isNaN(measureInfo.height) ? height : Math.min(measureInfo.height, height);

				// The int cast truncates, so a clamped width of 17.6 makes a 17-pixel-wide
				// container.
				badgeContainer.setSize((int)renderInfo.availableWidth, (int)renderInfo.availableHeight);

				renderInfo.passInfo = passInfo;
				renderInfo.context = badgeContext; 
				renderInfo.renderContext = badgeContext;
				renderInfo.data = cont; 
				// The template draws at the container's origin, because the container itself was
				// already placed at relative position 0,0 above.
				renderInfo.xPosition = 0;
				renderInfo.yPosition = 0;
				template.getRender().invoke(renderInfo);
			}

			// This step runs even when there was no template or badge context, so the item is
			// still updated with whatever the container holds.
			CustomContentUpdateInfo info = new CustomContentUpdateInfo(); 
			info.setItem("Badge", badgeContainer.getNativeContent());
			itemContent.updateContent(cont.toExternalContext(), info);
		}

	}

	/**
	 * Draws a single rectangle for a pie slice, using the slice's stroke thickness, background and
	 * border brush. The rectangle is inset from the available area by the slice's stroke
	 * thickness.
	 */
	public static void pieBadgeTemplate(DataTemplateRenderInfo info
		)
	{
		PieSliceDataContext dc = (PieSliceDataContext)(info.data); 
		Object cont = info.context; 
		if (dc.getItemBrush() != null)
		{
			dc.setActualItemBrush(dc.getItemBrush());
		}
		else
		{
			dc.setActualItemBrush(dc.getItemBrush());
		}

		RenderingContext renderCont = (RenderingContext)cont;
		Slice slice = dc.getSlice();
		Rectangle rect = new Rectangle();
		// Example: available 18 by 16 with stroke 1 gives width 18 - 2 - 2 = 14 at left 2,
		// spanning x 2 to 16, and height 16 - 2 = 14 at top 1, spanning y 1 to 15.
		rect.setWidth(info.availableWidth - slice.getStrokeThickness() * 2 - 2);
		rect.setHeight(info.availableHeight - slice.getStrokeThickness() * 2);
		rect.setCanvasLeft(slice.getStrokeThickness() + 1);
		rect.setCanvasTop(slice.getStrokeThickness());
		rect.setStrokeThickness(slice.getStrokeThickness());
		rect.setFill(slice.getBackground());
		rect.setStroke(slice.getBorderBrush());
		renderCont.renderRectangle(rect);

	}

	public static void funnelBadgeTemplate(DataTemplateRenderInfo info
		)
	{

	}

	/**
	 * Draws a horizontal line across the middle of the available area at the series thickness. It
	 * then overlays the series marker when the series supplies a marker template that has a render
	 * delegate.
	 */
	public static void lineBadgeTemplate(DataTemplateRenderInfo info
		)
	{
		DataContext dc = (DataContext)(info.data); 
		RenderingContext cont = (RenderingContext)info.context; 

		// A direct cast, so the series must be a SeriesImplementation here.
		SeriesImplementation s = (SeriesImplementation)dc.getSeries(); 
		// The item's own brush wins over the series' actual brush. The result is stored on the
		// DataContext, where the stroke below and any marker template can read it.
		if (dc.getItemBrush() != null)
		{
			dc.setActualItemBrush(dc.getItemBrush());
		}
		else
		{
			dc.setActualItemBrush(s.getActualBrush());
		}

		Line line = new Line(); 
		line.setX1(0);
		// The line runs at half the available height, for example y = 8 across a 16-high badge.
		line.setY1(info.availableHeight / 2);
		line.setX2(info.availableWidth);
		line.setY2(info.availableHeight / 2);
		line.setStrokeThickness(s.getThickness());
		line.setStroke(dc.getActualItemBrush());
		cont.renderLine(line);

		// dynamicCast yields null when the series is not a MarkerSeriesImplementation, and the
		// check below then skips the marker.
		MarkerSeriesImplementation m = (MarkerSeriesImplementation)Caster.dynamicCast(dc.getSeries(), MarkerSeriesImplementation.class); 
		if (m != null && m.getActualMarkerTemplate() != null && m.getActualMarkerTemplate().getRender() != null)
		{
			// add the default marker coloring
			dc.setOutline(s.getActualOutline());
			// The marker is rendered after the line, so it is drawn on top of it.
			renderMarkerTemplate(m.getActualMarkerTemplate(), info);

		}

	}

	/**
	 * Measures and renders a marker template at most 11 by 11 converted units, placed at the
	 * middle of the caller's available area. The measure delegate is optional and the 11 by 11
	 * default stands without it. The render delegate must be non-null, which every caller checks
	 * before calling.
	 */
	private static void renderMarkerTemplate(DataTemplate template, DataTemplateRenderInfo info)
	{
		final double width = DeviceUtils.toPixelUnits(11.0); 
		final double height = DeviceUtils.toPixelUnits(11.0); 
		DataTemplateMeasureInfo measureInfo = new DataTemplateMeasureInfo(); 
		measureInfo.passInfo = info.passInfo;
		measureInfo.width = width;
		measureInfo.height = height;
		measureInfo.data = info.data;
		measureInfo.context = info.context;
		measureInfo.renderContext = info.renderContext;

		if (template.getMeasure() != null)
		{
			template.getMeasure().invoke(measureInfo);

			// Example: a measured width of 20 is cut to 11, 7 is kept as 7, and NaN or infinity
			// falls back to 11.
			if (Double.isNaN(measureInfo.width) || Double.isInfinite(measureInfo.width) || measureInfo.width > width)
			{
				measureInfo.width = width;
			}

			if (Double.isNaN(measureInfo.height) || Double.isInfinite(measureInfo.height) || measureInfo.height > width)
			{
				measureInfo.height = width;
			}
		}

		DataTemplateRenderInfo renderInfo = new DataTemplateRenderInfo(); 
		renderInfo.passInfo = info.passInfo;
		renderInfo.availableWidth = measureInfo.width;
		renderInfo.availableHeight = measureInfo.height;
		// The position is the centre of the caller's area, for example 9,8 for an 18 by 16 badge.
		// The data and both contexts are forwarded unchanged.
		renderInfo.xPosition = (info.availableWidth / 2);
		renderInfo.yPosition = (info.availableHeight / 2);

		renderInfo.data = info.data;
		renderInfo.context = info.context;
		renderInfo.renderContext = info.renderContext;
		template.getRender().invoke(renderInfo);
	}


	/**
	 * Works out the brush a badge fills with: the item's own brush if set, otherwise the series'
	 * actual brush when the series is a SeriesImplementation. The result is written onto the
	 * DataContext as the actual item brush.
	 */
	public static void updateItemBrush(DataContext dc)
	{
		SeriesImplementation s = null; 
		// dynamicCast is used so that a series of another type leaves s null instead of throwing.
		if (Caster.dynamicCast(dc.getSeries(), SeriesImplementation.class) != null)
		{
			s = (SeriesImplementation)dc.getSeries();
		}

		if (dc.getItemBrush() != null)
		{
			dc.setActualItemBrush(dc.getItemBrush());
		}
		else if (s != null)
		{
			dc.setActualItemBrush(s.getActualBrush());
		}
		else
		{
			dc.setActualItemBrush(dc.getItemBrush());
		}
	}

	public static void defaultLegendItemMeasure(DataTemplateMeasureInfo info
		)
	{

	}

	public static void defaultDiscreteLegendItemMeasure(DataTemplateMeasureInfo info
		)
	{

	}

	public static void legendItemBadgeMeasure(DataTemplateMeasureInfo info
		)
	{

	}

	/**
	 * Scales an x coordinate from the 18-wide design grid to fullWidth, for example toX(16, 18) =
	 * 16 and toX(9, 36) = 18.
	 */
	private static double toX(double value, double fullWidth)
	{
		return value / 18 * fullWidth;
	}

	/**
	 * Scales a y coordinate from the 16-high design grid to fullHeight, for example toY(14, 32) =
	 * 28.
	 */
	private static double toY(double value, double fullHeight)
	{
		return value / 16 * fullHeight;
	}

	/**
	 * Builds a filled path on the design grid: from (0,5) down to (0,14), right to (11,14), an arc
	 * to (16,9), up to (16,0), left to (5,0), and an arc back to (0,5). This gives a block with
	 * rounded bottom-right and top-left corners. The block is scaled to the fixed 18 by 16
	 * converted box rather than to info.availableWidth. The series marker is drawn over it when
	 * one is available.
	 */
	public static void rectBadgeTemplate(DataTemplateRenderInfo info
		)
	{
		final RectBadgeTemplateClosure closure = new RectBadgeTemplateClosure();
		closure.width = DeviceUtils.toPixelUnits(18.0); 
		closure.height = DeviceUtils.toPixelUnits(16.0); 

		DataContext dc = (DataContext)(info.data); 
		Object cont = info.context; 

		// This must run before setFill below, which reads the actual item brush that it stores.
		updateItemBrush(dc);

		RenderingContext renderCont = (RenderingContext)cont;
		Path p = new Path(); 
		PathGeometry pg = new PathGeometry(); 
		PathFigure f = new PathFigure(); 
		f.setIsFilled(true);
		// With a 1:1 conversion the grid maps straight to pixels, so this start point is (0,5).
		f.setStartPoint(new Point(toX(0, closure.width), toY(5, closure.height)));
		f.getSegments().add(new LineSegment(new Point(toX(0, closure.width), toY(14, closure.height))));
		f.getSegments().add(new LineSegment(new Point(toX(11, closure.width), toY(14, closure.height))));

		f.getSegments().add(new Object() {public ArcSegment invoke(){
			ArcSegment result = new ArcSegment(); 
			// The arc radius is a fixed 5 converted units and does not follow the grid scaling
			// applied to the end points.
			result.setSize(new Size(DeviceUtils.toPixelUnits(5), DeviceUtils.toPixelUnits(5)));
			result.setIsLargeArc(false);
			result.setPoint(new Point(toX(16, closure.width), toY(9, closure.height)));
			return result;}}.invoke());

		f.getSegments().add(new LineSegment(new Point(toX(16, closure.width), toY(0, closure.height))));
		f.getSegments().add(new LineSegment(new Point(toX(5, closure.width), toY(0, closure.height))));

		f.getSegments().add(new Object() {public ArcSegment invoke(){
			ArcSegment result = new ArcSegment(); 
			result.setSize(new Size(DeviceUtils.toPixelUnits(5), DeviceUtils.toPixelUnits(5)));
			result.setIsLargeArc(false);
			result.setPoint(new Point(toX(0, closure.width), toY(5, closure.height)));
			return result;}}.invoke());

		pg.getFigures().add(f);
		p.setData(pg);
		// Stroke thickness and outline are only set when the series is a SeriesImplementation;
		// otherwise the path keeps its own stroke defaults.
		if (Caster.dynamicCast(dc.getSeries(), SeriesImplementation.class) != null)
		{
			p.setStrokeThickness(((SeriesImplementation)dc.getSeries()).getThickness());
			p.setStroke(((SeriesImplementation)dc.getSeries()).getActualOutline());
		}
		p.setFill(dc.getActualItemBrush());
		renderCont.renderPath(p);

		MarkerSeriesImplementation m = (MarkerSeriesImplementation)Caster.dynamicCast(dc.getSeries(), MarkerSeriesImplementation.class); 
		if (m != null && m.getActualMarkerTemplate() != null && m.getActualMarkerTemplate().getRender() != null)
		{

			// add the default marker coloring
			if (Caster.dynamicCast(dc.getSeries(), SeriesImplementation.class) != null)
			{
				// The outline is copied onto the DataContext before the marker template renders,
				// so the marker can read it from there.
				dc.setOutline(((SeriesImplementation)dc.getSeries()).getActualOutline());
			}
			renderMarkerTemplate(m.getActualMarkerTemplate(), info);

		}

	}

	/**
	 * Draws the same rounded block as rectBadgeTemplate, with the same brush resolution and stroke
	 * rules, but never overlays a marker.
	 */
	public static void markerlessRectBadgeTemplate(DataTemplateRenderInfo info
		)
	{
		final MarkerlessRectBadgeTemplateClosure closure = new MarkerlessRectBadgeTemplateClosure();
		closure.width = DeviceUtils.toPixelUnits(18.0); 
		closure.height = DeviceUtils.toPixelUnits(16.0); 

		DataContext dc = (DataContext)(info.data); 
		Object cont = info.context; 

		updateItemBrush(dc);

		Path p = new Path(); 
		PathGeometry pg = new PathGeometry(); 
		PathFigure f = new PathFigure(); 
		f.setIsFilled(true);
		f.setStartPoint(new Point(toX(0, closure.width), toY(5, closure.height)));
		f.getSegments().add(new LineSegment(new Point(toX(0, closure.width), toY(14, closure.height))));
		f.getSegments().add(new LineSegment(new Point(toX(11, closure.width), toY(14, closure.height))));

		f.getSegments().add(new Object() {public ArcSegment invoke(){
			ArcSegment result = new ArcSegment(); 
			result.setSize(new Size(DeviceUtils.toPixelUnits(5), DeviceUtils.toPixelUnits(5)));
			result.setIsLargeArc(false);
			result.setPoint(new Point(toX(16, closure.width), toY(9, closure.height)));
			return result;}}.invoke());

		f.getSegments().add(new LineSegment(new Point(toX(16, closure.width), toY(0, closure.height))));
		f.getSegments().add(new LineSegment(new Point(toX(5, closure.width), toY(0, closure.height))));

		f.getSegments().add(new Object() {public ArcSegment invoke(){
			ArcSegment result = new ArcSegment(); 
			result.setSize(new Size(DeviceUtils.toPixelUnits(5), DeviceUtils.toPixelUnits(5)));
			result.setIsLargeArc(false);
			result.setPoint(new Point(toX(0, closure.width), toY(5, closure.height)));
			return result;}}.invoke());

		pg.getFigures().add(f);
		p.setData(pg);
		if (Caster.dynamicCast(dc.getSeries(), SeriesImplementation.class) != null)
		{
			p.setStrokeThickness(((SeriesImplementation)dc.getSeries()).getThickness());
			p.setStroke(((SeriesImplementation)dc.getSeries()).getActualOutline());
		}
		p.setFill(dc.getActualItemBrush());

		RenderingContext renderCont = (RenderingContext)cont;
		renderCont.renderPath(p);
	}

	/**
	 * Draws the same centred line as lineBadgeTemplate without any marker. The series must be a
	 * SeriesImplementation because of the direct cast.
	 */
	public static void markerlessLineBadgeTemplate(DataTemplateRenderInfo info
		)
	{
		DataContext dc = (DataContext)(info.data); 
		Object cont = info.context; 

		SeriesImplementation s = (SeriesImplementation)dc.getSeries(); 
		if (dc.getItemBrush() != null)
		{
			dc.setActualItemBrush(dc.getItemBrush());
		}
		else
		{
			dc.setActualItemBrush(s.getActualBrush());
		}

		Line line = new Line(); 
		line.setX1(0);
		line.setY1(info.availableHeight / 2);
		line.setX2(info.availableWidth);
		line.setY2(info.availableHeight / 2);
		line.setStrokeThickness(s.getThickness());
		line.setStroke(dc.getActualItemBrush());

		RenderingContext renderCont = (RenderingContext)cont;
		renderCont.renderLine(line);
	}

	/**
	 * Draws only the series marker at the badge centre. Nothing is drawn when the series has no
	 * marker template with a render delegate. The actual item brush is still updated on the
	 * DataContext first.
	 */
	public static void pointBadgeTemplate(DataTemplateRenderInfo info
		)
	{
		DataContext dc = (DataContext)(info.data); 
		updateItemBrush(dc);

		MarkerSeriesImplementation m = (MarkerSeriesImplementation)Caster.dynamicCast(dc.getSeries(), MarkerSeriesImplementation.class); 
		if (m != null && m.getActualMarkerTemplate() != null && m.getActualMarkerTemplate().getRender() != null)
		{

			// add the default marker coloring
			if (Caster.dynamicCast(dc.getSeries(), SeriesImplementation.class) != null)
			{
				dc.setOutline(((SeriesImplementation)dc.getSeries()).getActualOutline());
			}
			renderMarkerTemplate(m.getActualMarkerTemplate(), info);

		}
	}

	/**
	 * Splits the rounded block along the diagonal from (0,14) to (16,0) into two figures. The
	 * upper-left part runs (0,5), (0,14), (16,0), (5,0) and arcs back to (0,5). The lower-right
	 * part runs (0,14), (11,14), arcs to (16,9) and ends at (16,0). The first part is filled with
	 * the actual item brush; the second is filled with the waterfall negative brush.
	 */
	public static void positiveNegativeBadgeTemplate(DataTemplateRenderInfo info
		)
	{
		final PositiveNegativeBadgeTemplateClosure closure = new PositiveNegativeBadgeTemplateClosure();
		closure.width = DeviceUtils.toPixelUnits(18.0); 
		closure.height = DeviceUtils.toPixelUnits(16.0); 

		DataContext dc = (DataContext)(info.data); 
		Object cont = info.context; 

		// A direct cast, so the series must be a SeriesImplementation even though the checks
		// further down use dynamicCast.
		SeriesImplementation s = (SeriesImplementation)dc.getSeries(); 
		if (dc.getItemBrush() != null)
		{
			dc.setActualItemBrush(dc.getItemBrush());
		}
		else
		{
			dc.setActualItemBrush(s.getActualBrush());
		}

		Path p = new Path(); 
		PathGeometry pg = new PathGeometry(); 
		PathFigure f = new PathFigure(); 
		f.setIsFilled(true);
		f.setStartPoint(new Point(toX(0, closure.width), toY(5, closure.height)));
		f.getSegments().add(new LineSegment(new Point(toX(0, closure.width), toY(14, closure.height))));
		f.getSegments().add(new LineSegment(new Point(toX(16, closure.width), toY(0, closure.height))));
		f.getSegments().add(new LineSegment(new Point(toX(5, closure.width), toY(0, closure.height))));

		f.getSegments().add(new Object() {public ArcSegment invoke(){
			ArcSegment result = new ArcSegment(); 
			result.setSize(new Size(DeviceUtils.toPixelUnits(5), DeviceUtils.toPixelUnits(5)));
			result.setIsLargeArc(false);
			result.setPoint(new Point(toX(0, closure.width), toY(5, closure.height)));
			return result;}}.invoke());

		pg.getFigures().add(f);
		p.setData(pg);
		if (Caster.dynamicCast(dc.getSeries(), SeriesImplementation.class) != null)
		{
			p.setStrokeThickness(((SeriesImplementation)dc.getSeries()).getThickness());
			p.setStroke(((SeriesImplementation)dc.getSeries()).getActualOutline());
		}
		p.setFill(dc.getActualItemBrush());

		Path p2 = new Path(); 
		PathGeometry pg2 = new PathGeometry(); 
		PathFigure f2 = new PathFigure(); 
		f2.setIsFilled(true);
		f2.setStartPoint(new Point(toX(0, closure.width), toY(14, closure.height)));
		f2.getSegments().add(new LineSegment(new Point(toX(11, closure.width), toY(14, closure.height))));

		f2.getSegments().add(new Object() {public ArcSegment invoke(){
			ArcSegment result = new ArcSegment(); 
			result.setSize(new Size(DeviceUtils.toPixelUnits(5), DeviceUtils.toPixelUnits(5)));
			result.setIsLargeArc(false);
			result.setPoint(new Point(toX(16, closure.width), toY(9, closure.height)));
			return result;}}.invoke());

		f2.getSegments().add(new LineSegment(new Point(toX(16, closure.width), toY(0, closure.height))));

		pg2.getFigures().add(f2);
		p2.setData(pg2);
		if (Caster.dynamicCast(dc.getSeries(), SeriesImplementation.class) != null)
		{
			p2.setStrokeThickness(((SeriesImplementation)dc.getSeries()).getThickness());
			p2.setStroke(((SeriesImplementation)dc.getSeries()).getActualOutline());
		}
		// p2 gets a fill only for waterfall series; otherwise no fill is assigned to it here.
		if (Caster.dynamicCast(dc.getSeries(), WaterfallSeriesImplementation.class) != null)
		{
			p2.setFill(((WaterfallSeriesImplementation)dc.getSeries()).getNegativeBrush());
		}

		RenderingContext renderCont = (RenderingContext)cont;
		// p is rendered before p2, and the marker, if any, is rendered after both.
		renderCont.renderPath(p);
		renderCont.renderPath(p2);

		MarkerSeriesImplementation m = (MarkerSeriesImplementation)Caster.dynamicCast(dc.getSeries(), MarkerSeriesImplementation.class); 
		if (m != null && m.getActualMarkerTemplate() != null && m.getActualMarkerTemplate().getRender() != null)
		{

			// add the default marker coloring
			if (Caster.dynamicCast(dc.getSeries(), SeriesImplementation.class) != null)
			{
				dc.setOutline(((SeriesImplementation)dc.getSeries()).getActualOutline());
			}
			renderMarkerTemplate(m.getActualMarkerTemplate(), info);

		}
	}

	/**
	 * Draws the same two-part diagonal split as positiveNegativeBadgeTemplate. Here the second
	 * part takes its fill from a FinancialSeriesImplementation's negative brush, and no marker is
	 * overlaid.
	 */
	public static void financialBadgeTemplate(DataTemplateRenderInfo info
		)
	{
		final FinancialBadgeTemplateClosure closure = new FinancialBadgeTemplateClosure();
		closure.width = DeviceUtils.toPixelUnits(18.0); 
		closure.height = DeviceUtils.toPixelUnits(16.0); 

		DataContext dc = (DataContext)(info.data); 
		Object cont = info.context; 

		SeriesImplementation s = (SeriesImplementation)dc.getSeries(); 
		if (dc.getItemBrush() != null)
		{
			dc.setActualItemBrush(dc.getItemBrush());
		}
		else
		{
			dc.setActualItemBrush(s.getActualBrush());
		}

		Path p = new Path(); 
		PathGeometry pg = new PathGeometry(); 
		PathFigure f = new PathFigure(); 
		f.setIsFilled(true);
		f.setStartPoint(new Point(toX(0, closure.width), toY(5, closure.height)));
		f.getSegments().add(new LineSegment(new Point(toX(0, closure.width), toY(14, closure.height))));
		f.getSegments().add(new LineSegment(new Point(toX(16, closure.width), toY(0, closure.height))));
		f.getSegments().add(new LineSegment(new Point(toX(5, closure.width), toY(0, closure.height))));

		f.getSegments().add(new Object() {public ArcSegment invoke(){
			ArcSegment result = new ArcSegment(); 
			result.setSize(new Size(DeviceUtils.toPixelUnits(5), DeviceUtils.toPixelUnits(5)));
			result.setIsLargeArc(false);
			result.setPoint(new Point(toX(0, closure.width), toY(5, closure.height)));
			return result;}}.invoke());

		pg.getFigures().add(f);
		p.setData(pg);
		if (Caster.dynamicCast(dc.getSeries(), SeriesImplementation.class) != null)
		{
			p.setStrokeThickness(((SeriesImplementation)dc.getSeries()).getThickness());
			p.setStroke(((SeriesImplementation)dc.getSeries()).getActualOutline());
		}
		p.setFill(dc.getActualItemBrush());

		Path p2 = new Path(); 
		PathGeometry pg2 = new PathGeometry(); 
		PathFigure f2 = new PathFigure(); 
		f2.setIsFilled(true);
		f2.setStartPoint(new Point(toX(0, closure.width), toY(14, closure.height)));
		f2.getSegments().add(new LineSegment(new Point(toX(11, closure.width), toY(14, closure.height))));

		f2.getSegments().add(new Object() {public ArcSegment invoke(){
			ArcSegment result = new ArcSegment(); 
			result.setSize(new Size(DeviceUtils.toPixelUnits(5), DeviceUtils.toPixelUnits(5)));
			result.setIsLargeArc(false);
			result.setPoint(new Point(toX(16, closure.width), toY(9, closure.height)));
			return result;}}.invoke());

		f2.getSegments().add(new LineSegment(new Point(toX(16, closure.width), toY(0, closure.height))));

		pg2.getFigures().add(f2);
		p2.setData(pg2);
		if (Caster.dynamicCast(dc.getSeries(), SeriesImplementation.class) != null)
		{
			p2.setStrokeThickness(((SeriesImplementation)dc.getSeries()).getThickness());
			p2.setStroke(((SeriesImplementation)dc.getSeries()).getActualOutline());
		}
		// Only a FinancialSeriesImplementation supplies the negative brush; for any other series
		// p2 is left without an assigned fill.
		if (Caster.dynamicCast(dc.getSeries(), FinancialSeriesImplementation.class) != null)
		{
			p2.setFill(((FinancialSeriesImplementation)dc.getSeries()).getNegativeBrush());
		}

		RenderingContext renderCont = (RenderingContext)cont;
		renderCont.renderPath(p);
		renderCont.renderPath(p2);

	}

	/**
	 * Draws the same two-part split badge as financialBadgeTemplate, with the same brushes and
	 * stroke rules and no marker.
	 */
	public static void financialIndicatorBadgeTemplate(DataTemplateRenderInfo info
		)
	{
		final FinancialIndicatorBadgeTemplateClosure closure = new FinancialIndicatorBadgeTemplateClosure();
		closure.width = DeviceUtils.toPixelUnits(18.0); 
		closure.height = DeviceUtils.toPixelUnits(16.0); 

		DataContext dc = (DataContext)(info.data); 
		Object cont = info.context; 

		// A direct cast, so the series must be a SeriesImplementation before its actual brush can
		// serve as the fallback fill.
		SeriesImplementation s = (SeriesImplementation)dc.getSeries(); 
		if (dc.getItemBrush() != null)
		{
			dc.setActualItemBrush(dc.getItemBrush());
		}
		else
		{
			dc.setActualItemBrush(s.getActualBrush());
		}

		Path p = new Path(); 
		PathGeometry pg = new PathGeometry(); 
		PathFigure f = new PathFigure(); 
		f.setIsFilled(true);
		f.setStartPoint(new Point(toX(0, closure.width), toY(5, closure.height)));
		f.getSegments().add(new LineSegment(new Point(toX(0, closure.width), toY(14, closure.height))));
		f.getSegments().add(new LineSegment(new Point(toX(16, closure.width), toY(0, closure.height))));
		f.getSegments().add(new LineSegment(new Point(toX(5, closure.width), toY(0, closure.height))));

		f.getSegments().add(new Object() {public ArcSegment invoke(){
			ArcSegment result = new ArcSegment(); 
			result.setSize(new Size(DeviceUtils.toPixelUnits(5), DeviceUtils.toPixelUnits(5)));
			result.setIsLargeArc(false);
			result.setPoint(new Point(toX(0, closure.width), toY(5, closure.height)));
			return result;}}.invoke());

		pg.getFigures().add(f);
		p.setData(pg);
		if (Caster.dynamicCast(dc.getSeries(), SeriesImplementation.class) != null)
		{
			p.setStrokeThickness(((SeriesImplementation)dc.getSeries()).getThickness());
			p.setStroke(((SeriesImplementation)dc.getSeries()).getActualOutline());
		}

		p.setFill(dc.getActualItemBrush());

		Path p2 = new Path(); 
		PathGeometry pg2 = new PathGeometry(); 
		PathFigure f2 = new PathFigure(); 
		f2.setIsFilled(true);
		f2.setStartPoint(new Point(toX(0, closure.width), toY(14, closure.height)));
		f2.getSegments().add(new LineSegment(new Point(toX(11, closure.width), toY(14, closure.height))));

		f2.getSegments().add(new Object() {public ArcSegment invoke(){
			ArcSegment result = new ArcSegment(); 
			result.setSize(new Size(DeviceUtils.toPixelUnits(5), DeviceUtils.toPixelUnits(5)));
			result.setIsLargeArc(false);
			result.setPoint(new Point(toX(16, closure.width), toY(9, closure.height)));
			return result;}}.invoke());

		f2.getSegments().add(new LineSegment(new Point(toX(16, closure.width), toY(0, closure.height))));

		pg2.getFigures().add(f2);
		p2.setData(pg2);
		if (Caster.dynamicCast(dc.getSeries(), SeriesImplementation.class) != null)
		{
			p2.setStrokeThickness(((SeriesImplementation)dc.getSeries()).getThickness());
			p2.setStroke(((SeriesImplementation)dc.getSeries()).getActualOutline());
		}
		if (Caster.dynamicCast(dc.getSeries(), FinancialSeriesImplementation.class) != null)
		{
			p2.setFill(((FinancialSeriesImplementation)dc.getSeries()).getNegativeBrush());
		}

		// The upper-left part is rendered before the lower-right part.
		RenderingContext renderCont = (RenderingContext)cont;
		renderCont.renderPath(p);
		renderCont.renderPath(p2);

	}
}
