package com.lorvotor.controls;

/**
 * The items whose points fall in one cell of the marker grid, in item order.
 */
public class MarkerManagerBucket
{
	private IntList _items = new IntList();

	public IntList getItems()
	{
		return _items;
	}
}
