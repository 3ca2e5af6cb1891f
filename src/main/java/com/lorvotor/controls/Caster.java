package com.lorvotor.controls;

/**
 * Casts that give null instead of throwing when the object is not of the type asked for.
 */
public class Caster
{
	@SuppressWarnings("unchecked")
	public static <T> T dynamicCast(Object value, Class<T> type)
	{
		return type.isInstance(value) ? (T)value : null;
	}

	/**
	 * The value when it is of the generic type asked for, with the same type arguments (as its
	 * own TypeInfo tells) or through one of its base types; else null.
	 */
	public static Object genericDynamicCast(Object value, TypeInfo type)
	{
		if (value instanceof IHasTypeParameters)
		{
			return ((IHasTypeParameters)value).getTypeInfo().equals(type) ? value : null;
		}
		return type.typeParameters == null && type.main.isInstance(value) ? value : null;
	}
}
