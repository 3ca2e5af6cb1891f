/*
 * Callback interface given the series viewer and a DataChartMouseEvent as the pointer moves over a
 * series.
 */
package com.lorvotor.controls;

public interface OnSeriesPointerMoveListener
{
	void onSeriesPointerMove(SeriesViewerBaseView seriesViewer, DataChartMouseEvent event);
}
