package com.lorvotor.controls;

import java.util.Arrays;
import java.util.List;

/**
 * Enumerates an array in index order. The array is not copied, so later writes to it show.
 */
public class ArrayEnumerableWrapper__1<T> implements IEnumerable__1<T>, IHasTypeParameters
{
	private List<T> _inner;

	protected TypeInfo __t;

	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo baseType0 = new TypeInfo(IEnumerable__1.class, new TypeInfo[] { __t });
		TypeInfo ret = new TypeInfo(ArrayEnumerableWrapper__1.class);
		ret.baseTypeInfos = new TypeInfo[] { baseType0 };
		ret.typeParameters = new TypeInfo[] { __t };
		return ret;
	}

	public ArrayEnumerableWrapper__1(TypeInfo t, Object[] inner)
	{
		this.__t = t;
		_inner = Arrays.asList((T[])inner);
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
