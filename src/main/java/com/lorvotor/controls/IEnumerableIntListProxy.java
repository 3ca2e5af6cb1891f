/*
 * Lets code that takes an IEnumerable__1<Integer> walk an IntList. Both enumerator methods return
 * the list's own enumerator, so the proxy keeps no state beyond the list.
 */
package com.lorvotor.controls;

/**
 * Exposes a IntList as an IEnumerable__1<Integer> without copying it.
 */
public class IEnumerableIntListProxy implements IEnumerable__1<Integer>
{
	@Override
	public TypeInfo getTypeInfo()
	{
		// Describes the type as this class, with IEnumerable__1 of Integer as its base.
		TypeInfo ret = new TypeInfo(IEnumerableIntListProxy.class);
		ret.baseTypeInfos = new TypeInfo[] { new TypeInfo(IEnumerable__1.class, new TypeInfo[] { new TypeInfo(Integer.class) }) };
		return ret;
	}

	protected final IntList _list;

	public IEnumerableIntListProxy(IntList list)
	{
		_list = list;
	}

	/**
	 * The wrapped list itself.
	 */
	public IntList getInternalList()
	{
		return _list;
	}

	@Override
	public IEnumerator__1<Integer> getEnumerator()
	{
		return _list.getEnumerator();
	}

	@Override
	public IEnumerator getEnumeratorObject()
	{
		return _list.getEnumerator();
	}
}
