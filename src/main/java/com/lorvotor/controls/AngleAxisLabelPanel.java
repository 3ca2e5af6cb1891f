package com.lorvotor.controls;

/**
 * Label panel of an angle axis. The labels lie round the rim, inside the grid area, so the panel
 * takes no room beside it: each label's position is its angle (radians), and the label stands a
 * tick length and half its height beyond the rim there (clear of the radius labels, which are
 * centred on the rim at the top), its box touching that point on the side towards the centre.
 */
class AngleAxisLabelPanel extends AxisLabelPanelBase
{
	@Override
	public void measure()
	{
		this.updateActualExtent(0);
	}

	/**
	 * Places the labels from the rects of the render, as the layout's bounds cover the whole grid
	 * area anyway.
	 */
	@Override
	public void arrange()
	{
		Rect windowRect = this.getWindowRect();
		Rect viewportRect = this.getViewportRect();
		if (windowRect.getIsEmpty() || viewportRect.getIsEmpty())
		{
			return;
		}
		double centerX = RadialAxes.getCenterX(windowRect, viewportRect);
		double centerY = RadialAxes.getCenterY(windowRect, viewportRect);
		double height = this.getLabelHeight();
		double distance = RadialAxes.getOuterRadius(windowRect, viewportRect) + this.getTickLength() + height / 2;
		for (int i = 0; i < this.getAllTextBlocks().getCount(); i++)
		{
			TextBlock textBlock = (TextBlock)this.getAllTextBlocks().inner[i];
			double angle = this.getLabelPositions().inner[i].getValue();
			double cos = Math.cos(angle);
			double sin = Math.sin(angle);
			double width = textBlock.getTextWidthCache();
			textBlock.setRenderTransform(null);
			textBlock.setVisibility(Visibility.VISIBLE);
			textBlock.setCanvasLeft(centerX + distance * cos - width / 2 * (1 - cos));
			textBlock.setCanvasTop(centerY + distance * sin - height / 2 * (1 - sin));
		}
	}
}
