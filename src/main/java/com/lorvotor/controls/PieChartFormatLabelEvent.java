package com.lorvotor.controls;

/**
 * Passed to an OnPieChartFormatLabelListener for each label; the item is the slice's data
 * context.
 */
public class PieChartFormatLabelEvent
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
