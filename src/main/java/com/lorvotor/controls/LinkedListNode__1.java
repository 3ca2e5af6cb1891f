/*
 * Holds one fixed value plus package-level next and previous links, which only the owning list
 * rewires on add and remove.
 */
package com.lorvotor.controls;

/**
 * One entry of a LinkedList__1; the list sets the links.
 */
public class LinkedListNode__1<T> implements IHasTypeParameters
{
	protected TypeInfo __t;

	private T _value;

	LinkedListNode__1<T> next;
	LinkedListNode__1<T> previous;

	@Override
	public TypeInfo getTypeInfo()
	{
		// The element type comes from __t, since Java erases T at runtime.
		TypeInfo ret = new TypeInfo(LinkedListNode__1.class);
		ret.typeParameters = new TypeInfo[] { __t };
		return ret;
	}

	public LinkedListNode__1(TypeInfo t, T value)
	{
		this.__t = t;
		_value = value;
	}

	public T getValue()
	{
		return _value;
	}
}
