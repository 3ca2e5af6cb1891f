/*
 * View of a stacked bar series scaled to 100, with buckets from a Stacked100BarBucketCalculator.
 */
package com.lorvotor.controls;

public class Stacked100BarSeriesView extends StackedBarSeriesView
{
	public Stacked100BarSeriesView(Stacked100BarSeriesImplementation model)
	{
		super(model);
	}

	@Override
	public CategoryBucketCalculator createBucketCalculator()
	{
		return new Stacked100BarBucketCalculator(this);
	}
}
