package com.lorvotor.controls;

/**
 * Adapts a java.lang.Iterable to IEnumerable__1; each getEnumerator starts a new iterator. The
 * type info names the runtime class, so subclasses need not repeat it.
 */
public class IterableWrapper__1<T> implements IEnumerable__1<T>, IHasTypeParameters
{
	private Iterable<T> _inner;

	protected TypeInfo __t;

	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo baseType0 = new TypeInfo(IEnumerable__1.class, new TypeInfo[] { __t });
		TypeInfo ret = new TypeInfo(getClass());
		ret.baseTypeInfos = new TypeInfo[] { baseType0 };
		ret.typeParameters = new TypeInfo[] { __t };
		return ret;
	}

	public IterableWrapper__1(TypeInfo t, Iterable<T> inner)
	{
		this.__t = t;
		_inner = inner;
	}

	@Override
	public IEnumerator__1<T> getEnumerator()
	{
		return new IteratorWrapper__1<T>(__t, _inner.iterator());
	}

	@Override
	public IEnumerator getEnumeratorObject()
	{
		return getEnumerator();
	}
}
