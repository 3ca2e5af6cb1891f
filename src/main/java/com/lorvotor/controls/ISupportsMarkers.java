package com.lorvotor.controls;

/**
 * Holds the markers a frame preparer places.
 */
interface ISupportsMarkers
{
	boolean shouldDisplayMarkers();

	/**
	 * Points marker number markerCount at the item at itemIndex, drawn at the frame's marker
	 * markerBucket.
	 */
	void updateMarkerTemplate(int markerCount, int itemIndex, int markerBucket);

	/**
	 * Keeps only the first markerCount markers.
	 */
	void updateMarkerCount(int markerCount);
}
