package com.lorvotor.controls;

/**
 * View of a label panel: draws the panel's text blocks where arrange put them, in the axis's
 * label font and brush, into the chart's main context.
 */
class AxisLabelPanelBaseView
{
	private AxisLabelPanelBase _model;

	public AxisLabelPanelBaseView(AxisLabelPanelBase model)
	{
		_model = model;
	}

	public AxisLabelPanelBase getModel()
	{
		return _model;
	}

	/**
	 * The context the axis draws into.
	 */
	public RenderingContext getContext()
	{
		return this.getModel().getAxis().getView().getContext();
	}

	public List__1<Object> getLabels()
	{
		return this.getModel().getAllTextBlocks();
	}

	/**
	 * The width of the widest label.
	 */
	public double determineLongestLabel()
	{
		double longest = 0;
		for (int i = 0; i < this.getLabels().getCount(); i++)
		{
			longest = Math.max(longest, ((TextBlock)this.getLabels().inner[i]).getTextWidthCache());
		}
		return longest;
	}

	/**
	 * Takes the panel's extent from the axis's label settings.
	 */
	public void bindExtentToSettings()
	{
		this.getModel().setExtent(this.getModel().getLabelSettings().getExtent());
	}

	public void render()
	{
		RenderingContext context = this.getContext();
		if (context == null || !context.getShouldRender())
		{
			return;
		}
		String oldFont = context.getFont();
		context.setFont(this.getModel().getAxis().getLabelFont());
		Brush brush = this.getModel().getAxis().getLabelBrush();
		for (int i = 0; i < this.getLabels().getCount(); i++)
		{
			TextBlock textBlock = (TextBlock)this.getLabels().inner[i];
			textBlock.setFill(brush);
			context.renderTextBlock(textBlock);
		}
		context.setFont(oldFont);
	}
}
