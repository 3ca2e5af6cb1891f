/*
 * Event data for a chart mouse event, holding the chart, the series and the data item plus the
 * underlying mouse event, which supplies the position and the original source. toString appends
 * the position for a null reference element and needs a non-null chart, series and original event.
 */
package com.lorvotor.controls;

class ChartMouseEventArgs extends EventArgs
{
	private SeriesViewerImplementation _chart;

	private Object _item;

	private MouseEventArgs _originalEvent;

	private SeriesImplementation _series;

	public ChartMouseEventArgs(SeriesViewerImplementation chart, SeriesImplementation series, Object item, MouseEventArgs originalEvent)
	{
		this.setChart(chart);
		this.setSeries(series);
		this.setItem(item);
		this.setOriginalEvent(originalEvent);
	}

	public String toString()
	{
		return getChart().getName() + ", " + getSeries().getName() + ", " + ((getItem() != null) ? getItem().toString() : "") + ", " + getPosition(null).toString();
	}

	private MouseEventArgs setOriginalEvent(MouseEventArgs value)
	{
		this._originalEvent = value;
		return value;
	}

	/**
	 * Private, so callers reach the mouse event only through getPosition and getOriginalSource.
	 */
	private MouseEventArgs getOriginalEvent()
	{
		return this._originalEvent;
	}

	/**
	 * Passes the reference element straight to the original mouse event.
	 */
	public Point getPosition(UIElement relativeTo)
	{
		return getOriginalEvent().getPosition(relativeTo);
	}

	public Object getOriginalSource()
	{
		return getOriginalEvent().getOriginalSource();
	}

	private Object setItem(Object value)
	{
		this._item = value;
		return value;
	}

	public Object getItem()
	{
		return this._item;
	}

	private SeriesImplementation setSeries(SeriesImplementation value)
	{
		this._series = value;
		return value;
	}

	public SeriesImplementation getSeries()
	{
		return this._series;
	}

	private SeriesViewerImplementation setChart(SeriesViewerImplementation value)
	{
		this._chart = value;
		return value;
	}

	public SeriesViewerImplementation getChart()
	{
		return this._chart;
	}
}
