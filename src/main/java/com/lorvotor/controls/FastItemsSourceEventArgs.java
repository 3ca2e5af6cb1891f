package com.lorvotor.controls;

/**
 * One change of a FastItemsSource: the action, the first item position and the item count it
 * covers, and for CHANGE the name of the item property that changed.
 */
public class FastItemsSourceEventArgs extends EventArgs
{
	private final FastItemsSourceEventAction _action;
	private final int _position;
	private final int _count;
	private final String _propertyName;

	public FastItemsSourceEventArgs(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		_action = action;
		_position = position;
		_count = count;
		_propertyName = propertyName;
	}

	public FastItemsSourceEventAction getAction()
	{
		return _action;
	}

	public int getPosition()
	{
		return _position;
	}

	public int getCount()
	{
		return _count;
	}

	public String getPropertyName()
	{
		return _propertyName;
	}
}
