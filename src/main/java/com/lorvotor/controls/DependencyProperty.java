package com.lorvotor.controls;

/**
 * Identifies a property whose values are stored by each {@link DependencyObject}, and holds what
 * is shared by all of them: the default value and the change callback.
 */
public class DependencyProperty
{
	private final Object _defaultValue;
	private final PropertyChangedCallback _propertyChangedCallback;

	private DependencyProperty(Object defaultValue, PropertyChangedCallback propertyChangedCallback)
	{
		_defaultValue = defaultValue;
		_propertyChangedCallback = propertyChangedCallback;
	}

	/**
	 * Creates the property. A Boolean property has no unset state, so one whose metadata gives no
	 * default starts false.
	 */
	public static DependencyProperty register(String name, Class<?> propertyType, Class<?> ownerType, PropertyMetadata typeMetadata)
	{
		Object defaultValue = typeMetadata.getDefaultValue();
		if (defaultValue == null && propertyType == Boolean.class)
		{
			defaultValue = Boolean.FALSE;
		}
		return new DependencyProperty(defaultValue, typeMetadata.getPropertyChangedCallback());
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
