/*
 * Callback interface given the series viewer and a RectChangedEvent when its actual window
 * rectangle changes.
 */
package com.lorvotor.controls;

public interface OnActualWindowRectChangedListener
{
	void onActualWindowRectChanged(SeriesViewerBaseView seriesViewer, RectChangedEvent event);
}
