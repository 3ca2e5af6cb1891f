package com.lorvotor.controls;

import java.util.Arrays;
import java.util.List;

/**
 * Enumerates an array in index order. The array is not copied, so later writes to it show.
 */
public class ArrayEnumerableWrapper implements IEnumerable
{
	private List<Object> _inner;

	public ArrayEnumerableWrapper(Object[] inner)
	{
		_inner = Arrays.asList(inner);
	}

	@Override
	public IEnumerator getEnumeratorObject()
	{
		return new IteratorWrapper__1<Object>(new TypeInfo(Object.class), _inner.iterator());
	}
}
