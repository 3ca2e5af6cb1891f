/*
 * Renders a stacked line series that redraws once its template is applied. It reports the same
 * index-based x range and prepared min/max y range as the stacked column series, but asks category
 * axes for MODE0 instead of MODE2.
 */
package com.lorvotor.controls;

class StackedLineSeriesImplementation extends HorizontalStackedSeriesBaseImplementation
{
	public StackedLineSeriesImplementation()
	{
		this.setDefaultStyleKey(StackedLineSeriesImplementation.class);
	}
	@Override
	public void onApplyTemplate()
	{
		super.onApplyTemplate();
		this.renderSeries(false);
	}
	@Override
	public AxisRange getRange(AxisImplementation axis)
	{
		AxisRange range = null;
		if (this.getItemsSource() != null)
		{
			if (axis == this.getXAxis())
			{
				range = new AxisRange(0.0, (double)this.getFastItemsSource().getCount() - 1.0);
			}
			else if (axis == this.getYAxis())
			{
				this.prepareData();
				range = new AxisRange(this.getMinimum(), this.getMaximum());
			}
		}
		return range;
	}
	
	@Override
	public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation axis)
	{
		return CategoryMode.MODE0;
	}
}
