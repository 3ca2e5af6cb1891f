package com.lorvotor.controls;

/**
 * Stacked spline areas scaled so that each category adds up to 100. Fragments are added with
 * addSeries.
 */
public class Stacked100SplineAreaSeries extends StackedSplineAreaSeries
{
	public Stacked100SplineAreaSeries()
	{
		super(new Stacked100SplineAreaSeriesImplementation());
	}
}
