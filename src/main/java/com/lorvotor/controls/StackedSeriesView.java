package com.lorvotor.controls;

/**
 * The view of a stacked series. It draws nothing of its own; its buckets hold the stacked totals
 * that the fragments are placed against.
 */
public class StackedSeriesView extends CategorySeriesView
{
	public StackedSeriesView(StackedSeriesBaseImplementation model)
	{
		super(model);
	}

	@Override
	public CategoryBucketCalculator createBucketCalculator()
	{
		return new StackedBucketCalculator(this);
	}
}
