/*
 * Callback interface given the series viewer and a ChartCursorEvent as the series cursor moves.
 */
package com.lorvotor.controls;

public interface OnSeriesCursorMoveListener
{
	void onSeriesCursorMove(SeriesViewerBaseView seriesViewer, ChartCursorEvent event);
}
