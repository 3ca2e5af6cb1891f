package com.lorvotor.controls;

import java.util.Arrays;

/**
 * Enumerates an array in index order. The array is not copied, so later writes to it show.
 */
public class ArrayEnumerableWrapper__1<T> extends IterableWrapper__1<T>
{
	public ArrayEnumerableWrapper__1(TypeInfo t, Object[] inner)
	{
		super(t, Arrays.asList((T[])inner));
	}
}
