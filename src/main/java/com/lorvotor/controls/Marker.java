package com.lorvotor.controls;

/**
 * One marker of a series: its content is the DataContext of the item it marks, drawn by the
 * content template centred on the marker's canvas position.
 */
public class Marker extends ContentControl
{
	private int _markerBucket;
	/**
	 * The frame bucket the marker sits on.
	 */
	public int setMarkerBucket(int value)
	{
		_markerBucket = value;
		return value;
	}
}
