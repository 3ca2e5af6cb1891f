package com.lorvotor.controls;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A readable property of a class: a public field, or a public getter method. See
 * {@link ReflectionHelper}.
 */
public class PropertyInfo
{
	private final String _name;
	private final Field _field;
	private final Method _getter;

	PropertyInfo(Field field)
	{
		_name = field.getName();
		_field = field;
		_getter = null;
	}

	PropertyInfo(String name, Method getter)
	{
		_name = name;
		_field = null;
		_getter = getter;
	}

	public String getName()
	{
		return _name;
	}

	/**
	 * Reads the property from target. The index is not used. A failure to read, or an exception
	 * thrown by the getter, is thrown as a RuntimeException.
	 */
	public Object getValue(Object target, Object[] index)
	{
		try
		{
			return _field != null ? _field.get(target) : _getter.invoke(target);
		}
		catch (InvocationTargetException e)
		{
			throw e.getCause() instanceof RuntimeException ? (RuntimeException)e.getCause() : new RuntimeException(e.getCause());
		}
		catch (IllegalAccessException e)
		{
			throw new RuntimeException(e);
		}
	}
}
