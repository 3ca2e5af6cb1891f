/*
 * View of a stacked column series whose buckets come from a StackedColumnBucketCalculator.
 */
package com.lorvotor.controls;

public class StackedColumnSeriesView extends StackedSeriesView
{
	public StackedColumnSeriesView(StackedColumnSeriesImplementation model)
	{
		super(model);
	}

	@Override
	public CategoryBucketCalculator createBucketCalculator()
	{
		return new StackedColumnBucketCalculator(this);
	}
}
