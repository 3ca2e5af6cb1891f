package com.lorvotor.controls;

import java.util.Enumeration;

/**
 * Adapts a java.util.Enumeration to IEnumerable. All enumerators share the one Enumeration, so its
 * elements can be walked only once.
 */
public class EnumerableWrapper implements IEnumerable
{
	private Enumeration _inner;

	public EnumerableWrapper(Enumeration inner)
	{
		_inner = inner;
	}

	@Override
	public IEnumerator getEnumeratorObject()
	{
		return new EnumerationWrapper(_inner);
	}
}
