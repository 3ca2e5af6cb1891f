package com.lorvotor.controls;

/**
 * Adapts a java.lang.Iterable to IEnumerable; each enumerator starts a new iterator.
 */
public class IterableWrapper implements IEnumerable
{
	private Iterable _inner;

	public IterableWrapper(Iterable inner)
	{
		_inner = inner;
	}

	@Override
	public IEnumerator getEnumeratorObject()
	{
		return new IteratorWrapper__1<Object>(new TypeInfo(Object.class), _inner.iterator());
	}
}
