package com.lorvotor.controls;

import java.util.Enumeration;

/**
 * Adapts a java.util.Enumeration to IEnumerable__1. All enumerators share the one Enumeration, so
 * its elements can be walked only once.
 */
public class EnumerableWrapper__1<T> implements IEnumerable__1<T>, IHasTypeParameters
{
	private Enumeration<T> _inner;

	protected TypeInfo __t;

	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo baseType0 = new TypeInfo(IEnumerable__1.class, new TypeInfo[] { __t });
		TypeInfo ret = new TypeInfo(EnumerableWrapper__1.class);
		ret.baseTypeInfos = new TypeInfo[] { baseType0 };
		ret.typeParameters = new TypeInfo[] { __t };
		return ret;
	}

	public EnumerableWrapper__1(TypeInfo t, Enumeration<T> inner)
	{
		this.__t = t;
		_inner = inner;
	}

	@Override
	public IEnumerator__1<T> getEnumerator()
	{
		return new EnumerationWrapper__1<T>(__t, _inner);
	}

	@Override
	public IEnumerator getEnumeratorObject()
	{
		return getEnumerator();
	}
}
