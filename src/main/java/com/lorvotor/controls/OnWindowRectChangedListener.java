/*
 * Callback interface given the series viewer and a RectChangedEvent when its window rectangle
 * changes.
 */
package com.lorvotor.controls;

public interface OnWindowRectChangedListener
{
	void onWindowRectChanged(SeriesViewerBaseView seriesViewer, RectChangedEvent event);
}
