package com.lorvotor.controls;

/**
 * Pointer press or release over a legend item: the chart, series and data item behind it, the
 * original button event and the legend item itself.
 */
public class DataChartLegendMouseButtonEventArgs extends DataChartMouseButtonEventArgs
{
	private Object _legendItem;

	public DataChartLegendMouseButtonEventArgs(SeriesViewerImplementation chart, SeriesImplementation series, Object item, MouseButtonEventArgs originalEvent, Object legendItem)
	{
		super(chart, series, item, originalEvent);
		_legendItem = legendItem;
	}

	public Object getLegendItem()
	{
		return _legendItem;
	}
}
