/*
 * Callback interface given the series viewer and a DataChartMouseButtonEvent for a pointer release
 * over a series.
 */
package com.lorvotor.controls;

public interface OnSeriesPointerUpListener
{
	void onSeriesPointerUp(SeriesViewerBaseView seriesViewer, DataChartMouseButtonEvent event);
}
