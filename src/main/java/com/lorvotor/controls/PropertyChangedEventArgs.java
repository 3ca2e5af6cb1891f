package com.lorvotor.controls;

/**
 * The arguments of a property change that is told by the property's name only.
 */
public class PropertyChangedEventArgs extends EventArgs
{
	private final String _propertyName;

	public PropertyChangedEventArgs(String propertyName)
	{
		_propertyName = propertyName;
	}

	public String getPropertyName()
	{
		return _propertyName;
	}
}
