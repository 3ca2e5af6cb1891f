package com.lorvotor.controls;

/**
 * Layout data of one column, built by SpatialEngine: its index within its own list (scrolling,
 * fixed left or fixed right), the requested width and the width in pixels it got.
 */
public class ColumnInfo
{
	private int _index;

	public int setIndex(int value)
	{
		_index = value;
		return value;
	}

	public int getIndex()
	{
		return _index;
	}

	private String _key;

	public String setKey(String value)
	{
		_key = value;
		return value;
	}

	private IGColumnWidth _width;

	public IGColumnWidth setWidth(IGColumnWidth value)
	{
		_width = value;
		return value;
	}

	public IGColumnWidth getWidth()
	{
		return _width;
	}

	private FixedCellPositions _position;

	public FixedCellPositions setPosition(FixedCellPositions value)
	{
		_position = value;
		return value;
	}

	public FixedCellPositions getPosition()
	{
		return _position;
	}

	private int _actualWidth;

	/**
	 * The width in pixels.
	 */
	public int setActualWidth(int value)
	{
		_actualWidth = value;
		return value;
	}

	public int getActualWidth()
	{
		return _actualWidth;
	}
}
