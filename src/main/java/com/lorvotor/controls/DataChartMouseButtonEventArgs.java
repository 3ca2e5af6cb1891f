package com.lorvotor.controls;

/**
 * Pointer press or release over a series: the chart, the series, its item and the original button
 * event.
 */
class DataChartMouseButtonEventArgs extends ChartMouseEventArgs
{
	public DataChartMouseButtonEventArgs(SeriesViewerImplementation chart, SeriesImplementation series, Object item, MouseButtonEventArgs originalEvent)
	{
		super(chart, series, item, originalEvent);
	}
}
