/*
 * View of a stacked bar series whose buckets come from a StackedBarBucketCalculator.
 */
package com.lorvotor.controls;

public class StackedBarSeriesView extends StackedSeriesView
{
	public StackedBarSeriesView(StackedBarSeriesImplementation model)
	{
		super(model);
	}

	@Override
	public CategoryBucketCalculator createBucketCalculator()
	{
		return new StackedBarBucketCalculator(this);
	}
}
