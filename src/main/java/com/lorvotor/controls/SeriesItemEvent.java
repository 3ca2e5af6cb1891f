package com.lorvotor.controls;

/**
 * What the series listeners get: the chart, the series and its data item.
 */
public abstract class SeriesItemEvent extends DataItemEvent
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
}
