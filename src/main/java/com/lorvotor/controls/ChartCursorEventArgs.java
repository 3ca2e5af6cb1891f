/*
 * Event data for a chart cursor event, holding the viewer, the series and the data item set at
 * construction. toString joins the viewer name, series name and item text with commas, uses an
 * empty string when the item is null, and needs a non-null viewer and series.
 */
package com.lorvotor.controls;

class ChartCursorEventArgs extends EventArgs
{
	private Object _item;

	private SeriesImplementation _series;

	private SeriesViewerImplementation _seriesViewer;

	public ChartCursorEventArgs(SeriesViewerImplementation chart, SeriesImplementation series, Object item)
	{
		this.setSeriesViewer(chart);
		this.setSeries(series);
		this.setItem(item);
	}

	public String toString()
	{
		return getSeriesViewer().getName() + ", " + getSeries().getName() + ", " + ((getItem() != null) ? getItem().toString() : "");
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

	private SeriesViewerImplementation setSeriesViewer(SeriesViewerImplementation value)
	{
		this._seriesViewer = value;
		return value;
	}

	public SeriesViewerImplementation getSeriesViewer()
	{
		return this._seriesViewer;
	}

	/**
	 * Narrows the stored viewer to the more specific chart implementation type through
	 * Caster.dynamicCast.
	 */
	public XamDataChartImplementation getChart()
	{
		return (XamDataChartImplementation)Caster.dynamicCast(getSeriesViewer(), XamDataChartImplementation.class);
	}
}
