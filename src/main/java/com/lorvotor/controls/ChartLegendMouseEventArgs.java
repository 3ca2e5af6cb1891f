package com.lorvotor.controls;

/**
 * Pointer event over a legend item: the chart, series and data item behind it, the original event
 * and the legend item itself.
 */
public class ChartLegendMouseEventArgs extends ChartMouseEventArgs
{
	private Object _legendItem;

	public ChartLegendMouseEventArgs(SeriesViewerImplementation chart, SeriesImplementation series, Object item, MouseEventArgs originalEvent, Object legendItem)
	{
		super(chart, series, item, originalEvent);
		_legendItem = legendItem;
	}

	public Object getLegendItem()
	{
		return _legendItem;
	}
}
