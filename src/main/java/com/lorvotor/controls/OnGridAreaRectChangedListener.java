/*
 * Callback interface given the series viewer and a RectChangedEvent when its grid area changes.
 */
package com.lorvotor.controls;

public interface OnGridAreaRectChangedListener
{
	void onGridAreaRectChanged(SeriesViewerBaseView seriesViewer, RectChangedEvent event);
}
