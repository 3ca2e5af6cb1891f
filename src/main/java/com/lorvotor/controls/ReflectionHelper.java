package com.lorvotor.controls;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Finds the readable properties of a class: its public instance fields, named as declared, and
 * its public getters getX() and isX() taking no arguments, named X (so getValue() gives "Value").
 * Methods declared by Object, such as getClass(), are not properties.
 */
public class ReflectionHelper
{
	public static IEnumerable__1<PropertyInfo> getProperties(Class<?> type)
	{
		List__1<PropertyInfo> ret = new List__1<PropertyInfo>(new TypeInfo(PropertyInfo.class));
		for (PropertyInfo property : findProperties(type).values())
		{
			ret.add(property);
		}
		return ret;
	}

	/**
	 * The property with the given name or, failing that, with the name's first letter in upper
	 * case, so "value" also finds getValue(). Null when there is neither.
	 */
	public static PropertyInfo getProperty(Class<?> type, String name)
	{
		Map<String, PropertyInfo> properties = findProperties(type);
		PropertyInfo property = properties.get(name);
		if (property == null && name.length() > 0)
		{
			property = properties.get(Character.toUpperCase(name.charAt(0)) + name.substring(1));
		}
		return property;
	}

	/**
	 * Fields first, then getters; of two with the same name the first found is kept.
	 */
	private static Map<String, PropertyInfo> findProperties(Class<?> type)
	{
		Map<String, PropertyInfo> properties = new LinkedHashMap<String, PropertyInfo>();
		for (Field field : type.getFields())
		{
			if (!Modifier.isStatic(field.getModifiers()))
			{
				properties.putIfAbsent(field.getName(), new PropertyInfo(field));
			}
		}
		for (Method method : type.getMethods())
		{
			String name = method.getName();
			int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
			if (prefix > 0 && name.length() > prefix && Character.isUpperCase(name.charAt(prefix))
					&& method.getParameterTypes().length == 0 && method.getReturnType() != void.class
					&& !Modifier.isStatic(method.getModifiers()) && method.getDeclaringClass() != Object.class)
			{
				properties.putIfAbsent(name.substring(prefix), new PropertyInfo(name.substring(prefix), method));
			}
		}
		return properties;
	}
}
