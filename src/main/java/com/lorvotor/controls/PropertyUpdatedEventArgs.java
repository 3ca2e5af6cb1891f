package com.lorvotor.controls;

/**
 * The arguments of a property change, with the property's name and its old and new values.
 */
public class PropertyUpdatedEventArgs extends EventArgs
{
	private final String _propertyName;
	private final Object _oldValue;
	private final Object _newValue;

	public PropertyUpdatedEventArgs(String propertyName, Object oldValue, Object newValue)
	{
		_propertyName = propertyName;
		_oldValue = oldValue;
		_newValue = newValue;
	}

	public String getPropertyName()
	{
		return _propertyName;
	}

	public Object getOldValue()
	{
		return _oldValue;
	}

	public Object getNewValue()
	{
		return _newValue;
	}
}
