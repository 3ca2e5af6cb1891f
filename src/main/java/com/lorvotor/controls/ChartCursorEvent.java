package com.lorvotor.controls;

/**
 * What a series cursor listener gets: the chart, the series under the cursor and its data item.
 */
public class ChartCursorEvent
{
	private SeriesViewerBaseView _seriesViewer;
	public SeriesViewerBaseView getSeriesViewer()
	{
		return _seriesViewer;
	}
	SeriesViewerBaseView setSeriesViewer(SeriesViewerBaseView value)
	{
		_seriesViewer = value;
		return value;
	}

	private Series _series;
	public Series getSeries()
	{
		return _series;
	}
	Series setSeries(Series value)
	{
		_series = value;
		return value;
	}

	private Object _item;
	public Object getItem()
	{
		return _item;
	}
	Object setItem(Object value)
	{
		_item = value;
		return value;
	}
}
