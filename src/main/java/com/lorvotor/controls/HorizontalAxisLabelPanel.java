package com.lorvotor.controls;

/**
 * Label panel of a horizontal axis: one row of labels beside the axis line, each centred on its
 * position but kept inside the panel, and as high as the label font with its gap and margins. A
 * label that would overlap the last one shown is left out.
 */
class HorizontalAxisLabelPanel extends AxisLabelPanelBase
{
	/**
	 * The least space between two labels shown, in pixels.
	 */
	private static final double LabelSpacing = 4;

	@Override
	public boolean isHorizontalPanel()
	{
		return true;
	}

	@Override
	public void measure()
	{
		AxisLabelSettings settings = this.getLabelSettings();
		double margins = settings == null ? 0 : settings.getTopMargin() + settings.getBottomMargin();
		this.updateActualExtent(this.getAllTextBlocks().getCount() == 0 ? 0 : this.getLabelHeight() + this.getTickLength() + margins);
	}

	/**
	 * In a panel below the axis line the labels start a tick length and the top margin under the
	 * line; above it they end that far over it.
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
		double line = this.getViewportRect()._top + this.getCrossingValue();
		boolean belowLine = bounds._top + bounds._height / 2 > line;
		double height = this.getLabelHeight();
		double top = belowLine ? bounds._top + this.getTickLength() + (settings == null ? 0 : settings.getTopMargin()) : bounds._bottom - this.getTickLength() - (settings == null ? 0 : settings.getBottomMargin()) - height;
		TextBlock shown = null;
		for (int i = 0; i < this.getAllTextBlocks().getCount(); i++)
		{
			TextBlock textBlock = (TextBlock)this.getAllTextBlocks().inner[i];
			double width = textBlock.getTextWidthCache();
			// Kept inside the panel, so the end labels are not cut off at the chart's edge.
			double left = Math.max(bounds._left, Math.min(bounds._right - width, this.getLabelPositions().inner[i].getValue() - width / 2));
			textBlock.setRenderTransform(null);
			textBlock.setCanvasLeft(left);
			textBlock.setCanvasTop(top);
			boolean overlaps = shown != null && Math.abs(left + width / 2 - (shown.getCanvasLeft() + shown.getTextWidthCache() / 2)) < (width + shown.getTextWidthCache()) / 2 + LabelSpacing;
			textBlock.setVisibility(overlaps ? Visibility.COLLAPSED : Visibility.VISIBLE);
			if (!overlaps)
			{
				shown = textBlock;
			}
		}
	}
}
