package com.lorvotor.controls;

/**
 * Stacked lines drawn as splines. Fragments are added with addSeries.
 */
public class StackedSplineSeries extends StackedLineSeries
{
	public StackedSplineSeries()
	{
		this(new StackedSplineSeriesImplementation());
	}

	StackedSplineSeries(StackedSplineSeriesImplementation implementation)
	{
		super(implementation);
	}
}
