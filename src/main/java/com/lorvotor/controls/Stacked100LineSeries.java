package com.lorvotor.controls;

/**
 * Stacked lines scaled so that each category adds up to 100. Fragments are added with addSeries.
 */
public class Stacked100LineSeries extends StackedLineSeries
{
	public Stacked100LineSeries()
	{
		super(new Stacked100LineSeriesImplementation());
	}
}
