package com.lorvotor.controls;

/**
 * Stacked lines: each fragment is a line at the running total of the fragments up to it. Fragments
 * are added with addSeries.
 */
public class StackedLineSeries extends HorizontalStackedSeriesBase
{
	public StackedLineSeries()
	{
		this(new StackedLineSeriesImplementation());
	}

	StackedLineSeries(StackedLineSeriesImplementation implementation)
	{
		super(implementation);
	}
}
