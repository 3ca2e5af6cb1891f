package com.lorvotor.controls;

/**
 * What a listener gets about one data item: the item, or the value, it is called for.
 */
public abstract class DataItemEvent
{
	private Object _item;
	public Object getItem()
	{
		return _item;
	}
	Object setItem(Object value)
	{
		_item = value;
		return value;
	}
}
