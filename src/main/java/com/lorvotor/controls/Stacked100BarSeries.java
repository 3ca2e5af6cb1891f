package com.lorvotor.controls;

/**
 * Stacked bars scaled so that each category adds up to 100. Fragments are added with addSeries.
 */
public class Stacked100BarSeries extends StackedBarSeries
{
	public Stacked100BarSeries()
	{
		super(new Stacked100BarSeriesImplementation());
	}
}
