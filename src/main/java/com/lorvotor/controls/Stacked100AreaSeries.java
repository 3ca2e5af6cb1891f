package com.lorvotor.controls;

/**
 * Stacked areas scaled so that each category adds up to 100. Fragments are added with addSeries.
 */
public class Stacked100AreaSeries extends StackedAreaSeries
{
	public Stacked100AreaSeries()
	{
		super(new Stacked100AreaSeriesImplementation());
	}
}
