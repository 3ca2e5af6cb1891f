package com.lorvotor.controls;

/**
 * Stacked splines scaled so that each category adds up to 100. Fragments are added with addSeries.
 */
public class Stacked100SplineSeries extends StackedSplineSeries
{
	public Stacked100SplineSeries()
	{
		super(new Stacked100SplineSeriesImplementation());
	}
}
