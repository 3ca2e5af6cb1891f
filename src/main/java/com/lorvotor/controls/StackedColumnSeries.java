package com.lorvotor.controls;

/**
 * Stacked columns: each category's fragments are columns stacked on one another. Fragments are
 * added with addSeries.
 */
public class StackedColumnSeries extends HorizontalStackedSeriesBase
{
	public StackedColumnSeries()
	{
		this(new StackedColumnSeriesImplementation());
	}

	StackedColumnSeries(StackedColumnSeriesImplementation implementation)
	{
		super(implementation);
	}
}
