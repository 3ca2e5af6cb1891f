package com.lorvotor.controls;

/**
 * Label panel of a radius axis: the labels stand left of the radius line, which runs up from the
 * centre, each centred on its position. The line's place comes with the crossing value, so the
 * panel stands inside the grid area at its partner angle axis and takes no room beside it.
 */
class RadialAxisLabelPanel extends AxisLabelPanelBase
{
	@Override
	public AxisLabelsLocation getDefaultLabelsLocation()
	{
		return AxisLabelsLocation.INSIDELEFT;
	}

	@Override
	public boolean validLocation(AxisLabelsLocation location)
	{
		return location == AxisLabelsLocation.INSIDELEFT;
	}

	/**
	 * The strip left of the radius line that the labels take, worked out from the render: the
	 * layout's bounds would come a pass late, as the line moves without the grid area changing.
	 */
	@Override
	public Rect getLabelViewport()
	{
		Rect viewportRect = this.getViewportRect();
		if (viewportRect.getIsEmpty())
		{
			return Rect.getEmpty();
		}
		return new Rect(viewportRect._left + this.getCrossingValue() - this.actualExtent, viewportRect._top, this.actualExtent, viewportRect._height);
	}

	@Override
	public void measure()
	{
		this.measureBesideLine();
	}

	/**
	 * The labels end a tick length and the right margin before the line.
	 */
	@Override
	public void arrange()
	{
		Rect bounds = this.getLabelViewport();
		if (bounds.getIsEmpty())
		{
			return;
		}
		AxisLabelSettings settings = this.getLabelSettings();
		double right = bounds._right - this.getTickLength() - (settings == null ? 0 : settings.getRightMargin());
		double height = this.getLabelHeight();
		for (int i = 0; i < this.getAllTextBlocks().getCount(); i++)
		{
			TextBlock textBlock = (TextBlock)this.getAllTextBlocks().inner[i];
			textBlock.setRenderTransform(null);
			textBlock.setVisibility(Visibility.VISIBLE);
			textBlock.setCanvasLeft(right - textBlock.getTextWidthCache());
			textBlock.setCanvasTop(this.getLabelPositions().inner[i].getValue() - height / 2);
		}
	}
}
