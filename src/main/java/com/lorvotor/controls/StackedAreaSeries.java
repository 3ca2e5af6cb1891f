package com.lorvotor.controls;

/**
 * Stacked areas: each fragment fills the band above the one before. Fragments are added with
 * addSeries.
 */
public class StackedAreaSeries extends HorizontalStackedSeriesBase
{
	public StackedAreaSeries()
	{
		this(new StackedAreaSeriesImplementation());
	}

	StackedAreaSeries(StackedAreaSeriesImplementation implementation)
	{
		super(implementation);
	}
}
