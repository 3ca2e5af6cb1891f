package com.lorvotor.controls;

class StackedAreaSeriesImplementation extends HorizontalStackedSeriesBaseImplementation
{
	public StackedAreaSeriesImplementation() {
		this.setDefaultStyleKey(StackedAreaSeriesImplementation.class);
	}
	/** 
	 Handles the ApplyTemplate event for the control
	 
	*/
	@Override
	public void onApplyTemplate() {
		super.onApplyTemplate();
		this.renderSeries(false);
	}
	@Override
	public AxisRange getRange(AxisImplementation axis)
	{
		AxisRange range = null;
		if (this.getItemsSource() != null)
		{
			// the X axis holds the categories, the Y axis the stacked values
			if (axis == this.getXAxis())
			{
				// Categories are numbered from 0, so 10 items give the range 0 to 9.
				range = new AxisRange(0.0, this.getFastItemsSource().getCount() - 1.0);
			}
			else if (axis == this.getYAxis())
			{
				// prepareData runs before the minimum and maximum are read, so the range covers
				// the stacked totals of the current items.
				this.prepareData();
				range = new AxisRange(
					this.getMinimum(),
					this.getMaximum());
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
