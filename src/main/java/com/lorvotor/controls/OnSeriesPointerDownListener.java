/*
 * Callback interface given the series viewer and a DataChartMouseButtonEvent for a pointer press
 * over a series.
 */
package com.lorvotor.controls;

public interface OnSeriesPointerDownListener
{
	void onSeriesPointerDown(SeriesViewerBaseView seriesViewer, DataChartMouseButtonEvent event);
}
