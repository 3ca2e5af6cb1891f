package com.lorvotor.controls;

/**
 * Label panel of a vertical axis: the labels are stacked beside the axis line, each centred on
 * its position but kept inside the panel, and the panel is as wide as the longest label with its
 * gap and margins.
 */
class VerticalAxisLabelPanel extends AxisLabelPanelBase
{
	@Override
	public void measure()
	{
		this.measureBesideLine();
	}

	/**
	 * In a panel left of the axis line the labels end a tick length and the right margin before
	 * the line; right of it they start that far past it.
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
		double line = this.getViewportRect()._left + this.getCrossingValue();
		boolean leftOfLine = bounds._left + bounds._width / 2 < line;
		double height = this.getLabelHeight();
		for (int i = 0; i < this.getAllTextBlocks().getCount(); i++)
		{
			TextBlock textBlock = (TextBlock)this.getAllTextBlocks().inner[i];
			textBlock.setRenderTransform(null);
			textBlock.setVisibility(Visibility.VISIBLE);
			if (leftOfLine)
			{
				textBlock.setCanvasLeft(bounds._right - this.getTickLength() - (settings == null ? 0 : settings.getRightMargin()) - textBlock.getTextWidthCache());
			}
			else
			{
				textBlock.setCanvasLeft(bounds._left + this.getTickLength() + (settings == null ? 0 : settings.getLeftMargin()));
			}
			// Kept inside the panel, so the end labels are not cut off at the chart's edge.
			textBlock.setCanvasTop(Math.max(bounds._top, Math.min(bounds._bottom - height, this.getLabelPositions().inner[i].getValue() - height / 2)));
		}
	}
}
