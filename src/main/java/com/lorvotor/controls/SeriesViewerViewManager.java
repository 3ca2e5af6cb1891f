package com.lorvotor.controls;

/**
 * Platform side of a series viewer view: the container, the factories the platform view installs
 * for tooltip and rendering content, and the default palette and chart settings.
 */
class SeriesViewerViewManager
{
	/**
	 * Series brushes in the order series take them.
	 */
	private static final String[] PALETTE = new String[] { "#7446B9", "#9FB328", "#F96232", "#2E9CA6", "#DC3F76", "#FF9800", "#3F51B5", "#439C47", "#795548", "#9A9A9A" };

	private ComponentContainer _container;

	public ComponentContainer setContainer(ComponentContainer value)
	{
		_container = value;
		return value;
	}

	public ComponentContainer getContainer()
	{
		return _container;
	}

	/**
	 * The container's position on screen; zero while there is none.
	 */
	public Size getContainerOffsets()
	{
		return this.getContainer() == null ? new Size(0, 0) : this.getContainer().getOffsets();
	}

	private CreateCompositeContentHandler _createCompositeToolTipContent;

	public CreateCompositeContentHandler setCreateCompositeToolTipContent(CreateCompositeContentHandler value)
	{
		_createCompositeToolTipContent = value;
		return value;
	}

	public CreateCompositeContentHandler getCreateCompositeToolTipContent()
	{
		return _createCompositeToolTipContent;
	}

	private CreateCompositeContentHandler _createRelativeToolTipContainer;

	public CreateCompositeContentHandler setCreateRelativeToolTipContainer(CreateCompositeContentHandler value)
	{
		_createRelativeToolTipContainer = value;
		return value;
	}

	public CreateCompositeContentHandler getCreateRelativeToolTipContainer()
	{
		return _createRelativeToolTipContainer;
	}

	private CreateCustomRenderingContainerHandler _createCustomRenderingContainer;

	public CreateCustomRenderingContainerHandler setCreateCustomRenderingContainer(CreateCustomRenderingContainerHandler value)
	{
		_createCustomRenderingContainer = value;
		return value;
	}

	public CreateCustomRenderingContainerHandler getCreateCustomRenderingContainer()
	{
		return _createCustomRenderingContainer;
	}

	private CreateCustomRenderingContainerHandler _createLegendBadgeContainer;

	public CreateCustomRenderingContainerHandler setCreateLegendBadgeContainer(CreateCustomRenderingContainerHandler value)
	{
		_createLegendBadgeContainer = value;
		return value;
	}

	public CreateCustomRenderingContainerHandler getCreateLegendBadgeContainer()
	{
		return _createLegendBadgeContainer;
	}

	private static Brush solid(String color)
	{
		Brush brush = new Brush();
		brush.setFill(color);
		return brush;
	}

	/**
	 * Fills the series brushes and outlines (the same colours), the text brush and font, and the
	 * axis line brush.
	 */
	public void getDefaultPalette(ByRefParam<BrushCollection> brushes, ByRefParam<BrushCollection> outlines, ByRefParam<Brush> fontBrush, ByRefParam<String> font, ByRefParam<Brush> axisLineBrush)
	{
		brushes.value = new BrushCollection();
		outlines.value = new BrushCollection();
		for (String color : PALETTE)
		{
			brushes.value.add(solid(color));
			outlines.value.add(solid(color));
		}

		fontBrush.value = solid("#424242");
		font.value = this.getContainer() == null ? FontUtil.getDefaultFont() : this.getContainer().getCurrentFont();
		axisLineBrush.value = solid("#BDBDBD");
	}

	/**
	 * Fills the area fill opacity, the chart margins (top, right, bottom, left), the axis strokes,
	 * the category tick length and whether gridlines snap to whole pixels.
	 */
	public void getChartSpecificDefaults(ByRefParam<Double> areaFillOpacity, ByRefParam<double[]> chartMargins, ByRefParam<Brush> axisStroke, ByRefParam<Brush> axisMajorStroke, ByRefParam<Double> categoryAxisTickLength, ByRefParam<Boolean> alignGridlinesToPixels)
	{
		double margin = DeviceUtils.toPixelUnits(5);
		areaFillOpacity.value = 0.75;
		chartMargins.value = new double[] { margin, margin, margin, margin };
		axisStroke.value = solid("#9E9E9E");
		axisMajorStroke.value = solid("#E0E0E0");
		categoryAxisTickLength.value = DeviceUtils.toPixelUnits(5);
		alignGridlinesToPixels.value = true;
	}
}
