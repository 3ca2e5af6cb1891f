/*
 * Callback interface given the series viewer and a DataChartMouseEvent when the pointer enters a
 * series.
 */
package com.lorvotor.controls;

public interface OnSeriesPointerEnterListener
{
	void onSeriesPointerEnter(SeriesViewerBaseView seriesViewer, DataChartMouseEvent event);
}
