/*
 * Callback interface given the series viewer and a RefreshCompletedEvent after a refresh.
 */
package com.lorvotor.controls;

public interface OnRefreshCompletedListener
{
	void onRefreshCompleted(SeriesViewerBaseView seriesViewer, RefreshCompletedEvent event);
}
