package com.lorvotor.controls;

/**
 * Stacked areas bounded by splines. Fragments are added with addSeries.
 */
public class StackedSplineAreaSeries extends StackedAreaSeries
{
	public StackedSplineAreaSeries()
	{
		this(new StackedSplineAreaSeriesImplementation());
	}

	StackedSplineAreaSeries(StackedSplineAreaSeriesImplementation implementation)
	{
		super(implementation);
	}
}
