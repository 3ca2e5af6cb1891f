package com.lorvotor.controls;

/**
 * The default value of a dependency property and the callback run when its value changes. Either
 * may be null.
 */
public class PropertyMetadata
{
	private final Object _defaultValue;
	private final PropertyChangedCallback _propertyChangedCallback;

	public PropertyMetadata(Object defaultValue)
	{
		this(defaultValue, null);
	}

	public PropertyMetadata(PropertyChangedCallback propertyChangedCallback)
	{
		this(null, propertyChangedCallback);
	}

	public PropertyMetadata(Object defaultValue, PropertyChangedCallback propertyChangedCallback)
	{
		_defaultValue = defaultValue;
		_propertyChangedCallback = propertyChangedCallback;
	}

	Object getDefaultValue()
	{
		return _defaultValue;
	}

	PropertyChangedCallback getPropertyChangedCallback()
	{
		return _propertyChangedCallback;
	}
}
