package com.lorvotor.controls;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * An object that stores its own values of {@link DependencyProperty} properties.
 */
public class DependencyObject
{
	private final Map<DependencyProperty, Object> _values = new HashMap<DependencyProperty, Object>();

	/**
	 * The value set on this object, or the property's default when none was set. A value set to
	 * null stays null.
	 */
	public Object getValue(DependencyProperty property)
	{
		return _values.containsKey(property) ? _values.get(property) : property.getDefaultValue();
	}

	/**
	 * Stores the value. When it differs (by equals) from the value before, the property's
	 * callback, if any, is called with the old and the new value.
	 */
	public void setValue(DependencyProperty property, Object value)
	{
		Object oldValue = getValue(property);
		_values.put(property, value);
		PropertyChangedCallback callback = property.getPropertyChangedCallback();
		if (callback != null && !Objects.equals(oldValue, value))
		{
			callback.invoke(this, new DependencyPropertyChangedEventArgs(oldValue, value));
		}
	}
}
