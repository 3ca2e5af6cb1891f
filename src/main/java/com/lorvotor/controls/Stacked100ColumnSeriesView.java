/*
 * View of a stacked column series scaled to 100, with buckets from a
 * Stacked100ColumnBucketCalculator.
 */
package com.lorvotor.controls;

public class Stacked100ColumnSeriesView extends StackedColumnSeriesView
{
	public Stacked100ColumnSeriesView(Stacked100ColumnSeriesImplementation model)
	{
		super(model);
	}

	@Override
	public CategoryBucketCalculator createBucketCalculator()
	{
		return new Stacked100ColumnBucketCalculator(this);
	}
}
