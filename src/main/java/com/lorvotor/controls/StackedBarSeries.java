package com.lorvotor.controls;

/**
 * Stacked bars: each category's fragments are bars stacked sideways on a CategoryYAxis and a
 * NumericXAxis. Fragments are added with addSeries.
 */
public class StackedBarSeries extends VerticalStackedSeriesBase
{
	public StackedBarSeries()
	{
		this(new StackedBarSeriesImplementation());
	}

	StackedBarSeries(StackedBarSeriesImplementation implementation)
	{
		super(implementation);
	}
}
