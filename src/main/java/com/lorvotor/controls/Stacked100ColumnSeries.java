package com.lorvotor.controls;

/**
 * Stacked columns scaled so that each category adds up to 100. Fragments are added with addSeries.
 */
public class Stacked100ColumnSeries extends StackedColumnSeries
{
	public Stacked100ColumnSeries()
	{
		super(new Stacked100ColumnSeriesImplementation());
	}
}
