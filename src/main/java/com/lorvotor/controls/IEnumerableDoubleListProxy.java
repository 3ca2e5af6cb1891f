/*
 * Lets code that takes an IEnumerable__1<Double> walk a DoubleList. Both enumerator methods return
 * the list's own enumerator, so the proxy keeps no state beyond the list.
 */
package com.lorvotor.controls;

/**
 * Exposes a DoubleList as an IEnumerable__1<Double> without copying it.
 */
public class IEnumerableDoubleListProxy implements IEnumerable__1<Double>
{
	@Override
	public TypeInfo getTypeInfo()
	{
		// Describes the type as this class, with IEnumerable__1 of Double as its base.
		TypeInfo ret = new TypeInfo(IEnumerableDoubleListProxy.class);
		ret.baseTypeInfos = new TypeInfo[] { new TypeInfo(IEnumerable__1.class, new TypeInfo[] { new TypeInfo(Double.class) }) };
		return ret;
	}

	protected final DoubleList _list;

	public IEnumerableDoubleListProxy(DoubleList list)
	{
		_list = list;
	}

	/**
	 * The wrapped list itself.
	 */
	public DoubleList getInternalList()
	{
		return _list;
	}

	@Override
	public IEnumerator__1<Double> getEnumerator()
	{
		return _list.getEnumerator();
	}

	@Override
	public IEnumerator getEnumeratorObject()
	{
		return _list.getEnumerator();
	}
}
