/*
 * Callback interface given the series viewer and a DataChartMouseEvent when the pointer leaves a
 * series.
 */
package com.lorvotor.controls;

public interface OnSeriesPointerLeaveListener
{
	void onSeriesPointerLeave(SeriesViewerBaseView seriesViewer, DataChartMouseEvent event);
}
