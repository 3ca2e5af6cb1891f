package com.lorvotor.controls;

/**
 * Reads one named property (see {@link ReflectionHelper}) from items, keeping the property found
 * for the last item's class so that items of one class are looked up once.
 */
public class FastReflectionHelper
{
	private final String _propertyName;
	private Class<?> _type;
	private PropertyInfo _property;

	/**
	 * The option is taken for the callers' form only (they pass false); it changes nothing.
	 */
	public FastReflectionHelper(boolean option, String propertyName)
	{
		_propertyName = propertyName;
	}

	/**
	 * True when there is no property name, so items are to be used as they are.
	 */
	public boolean getInvalid()
	{
		return _propertyName == null || _propertyName.length() == 0;
	}

	/**
	 * The property's value on item, whose class is type. Null when type has no such property.
	 */
	public Object getPropertyValue(Class<?> type, Object item)
	{
		if (type != _type)
		{
			_type = type;
			_property = ReflectionHelper.getProperty(type, _propertyName);
		}
		return _property == null ? null : _property.getValue(item, null);
	}
}
