package com.lorvotor.controls;

/**
 * What a format label listener gets: the data item, or the number, that the label stands for.
 */
public class AxisFormatLabelEvent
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
