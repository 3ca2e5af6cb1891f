package com.lorvotor.controls;

/**
 * Moves a category series' markers onto the marker points of its frame.
 */
public class CategoryMarkerManager
{
	/**
	 * Marker i goes to markerLocations[i]; markers beyond the points are dropped. A series that
	 * shows no markers keeps none.
	 */
	public static void rasterizeMarkers(CategorySeriesImplementation series, List__1<Point> markerLocations, Pool__1<Marker> markers, boolean lightweight)
	{
		if (!series.shouldDisplayMarkers())
		{
			markers.setCount(0);
			return;
		}
		markers.setCount(markerLocations.getCount());
		for (int i = 0; i < markerLocations.getCount(); i++)
		{
			Marker marker = markers.getItem(i);
			marker.setCanvasLeft(markerLocations.inner[i].getX());
			marker.setCanvasTop(markerLocations.inner[i].getY());
		}
	}
}
