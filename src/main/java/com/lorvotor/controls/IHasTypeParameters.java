package com.lorvotor.controls;

/**
 * A generic type that names its type arguments at runtime, which Java erases.
 */
public interface IHasTypeParameters
{
	TypeInfo getTypeInfo();
}
