package com.lorvotor.controls;

import java.util.Arrays;

/**
 * Exposes an array as a fixed-size IList__1. Setting an item writes through to the array; adding
 * or removing items throws UnsupportedOperationException.
 */
public class IListArrayProxy<T> extends JavaListWrapper__1<T>
{
	public IListArrayProxy(T[] array)
	{
		super(new TypeInfo(array.getClass().getComponentType()), Arrays.asList(array));
	}
}
