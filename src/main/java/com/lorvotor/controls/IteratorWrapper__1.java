package com.lorvotor.controls;

import java.util.Iterator;

/**
 * Adapts a java.util.Iterator to IEnumerator__1. Each moveNext consumes one element.
 */
public class IteratorWrapper__1<T> implements IEnumerator__1<T>, IHasTypeParameters
{
	private Iterator<T> _iterator;
	private T _current;

	protected TypeInfo __t;

	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo baseType0 = new TypeInfo(IEnumerator__1.class, new TypeInfo[] { __t });
		TypeInfo ret = new TypeInfo(IteratorWrapper__1.class);
		ret.baseTypeInfos = new TypeInfo[] { baseType0 };
		ret.typeParameters = new TypeInfo[] { __t };
		return ret;
	}

	public IteratorWrapper__1(TypeInfo t, Iterator<T> iterator)
	{
		this.__t = t;
		_iterator = iterator;
	}

	/**
	 * Null before the first moveNext; the last element stays after the end is reached.
	 */
	@Override
	public T getCurrent()
	{
		return _current;
	}

	@Override
	public Object getCurrentObject()
	{
		return _current;
	}

	@Override
	public boolean moveNext()
	{
		if (!_iterator.hasNext())
		{
			return false;
		}
		_current = _iterator.next();
		return true;
	}

	/**
	 * An iterator cannot be rewound, so reset always throws.
	 */
	@Override
	public void reset()
	{
		throw new NotImplementedException();
	}
}
