package com.lorvotor.controls;

/**
 * Walks an ArrayList from its last item to its first, the order in which a stack built on it pops.
 */
public class ReverseArrayEnumerator__1<T> implements IEnumerator__1<T>
{
	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo ret = new TypeInfo(ReverseArrayEnumerator__1.class);
		ret.baseTypeInfos = new TypeInfo[] { new TypeInfo(IEnumerator__1.class, new TypeInfo[] { __t }) };
		ret.typeParameters = new TypeInfo[] { __t };
		return ret;
	}

	protected TypeInfo __t;

	private final ArrayList _list;

	// Index of the current item; it starts one past the end and moves down.
	private int _index;

	public ReverseArrayEnumerator__1(TypeInfo elementType, ArrayList list)
	{
		__t = elementType;
		_list = list;
		_index = list.getCount();
	}

	public boolean moveNext()
	{
		if (_index > 0)
		{
			_index--;
			return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	public T getCurrent()
	{
		return (T)_list.getItem(_index);
	}

	public Object getCurrentObject()
	{
		return getCurrent();
	}

	public void reset()
	{
		_index = _list.getCount();
	}
}
