/*
 * Forwards every typed and untyped list call to the wrapped DoubleList in the base proxy's _list,
 * so reads and writes act on that list itself. getTypeInfo builds a fresh description on each
 * call, listing the IList__1<Double> and ICollection__1<Double> views before the base proxy's own
 * type info.
 */
package com.lorvotor.controls;

/**
 * Exposes a DoubleList as an IList__1<Double> and an IList without copying it; every change goes
 * to the wrapped list.
 */
public class IListDoubleListProxy extends IEnumerableDoubleListProxy
		implements IList__1<Double>, IList
{
	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo baseType0 = new TypeInfo(IList__1.class, new TypeInfo[] { new TypeInfo(Double.class) });
		TypeInfo baseType1 = new TypeInfo(ICollection__1.class, new TypeInfo[] { new TypeInfo(Double.class) });
		TypeInfo ret = new TypeInfo(IListDoubleListProxy.class);
		ret.baseTypeInfos = new TypeInfo[] { baseType0, baseType1, super.getTypeInfo() };
		return ret;
	}

	public IListDoubleListProxy(DoubleList list)
	{
		super(list);
	}

	@Override
	public Double setItem(int index, Double value)
	{
		return _list.setItem(index, value);
	}

	@Override
	public Double getItem(int index)
	{
		return _list.getItem(index);
	}

	@Override
	public int indexOf(Double item)
	{
		return _list.indexOf(item);
	}

	@Override
	public void insert(int index, Double item)
	{
		_list.insert(index, item);
	}

	@Override
	public void removeAt(int index)
	{
		_list.removeAt(index);
	}

	@Override
	public int getCount()
	{
		return _list.getCount();
	}

	@Override
	public boolean getIsReadOnly()
	{
		// Both flags are false because every change, including add, insert and remove, is passed
		// on to the growable list.
		return false;
	}

	@Override
	public boolean getIsFixedSize()
	{
		return false;
	}

	@Override
	public void add(Double item)
	{
		_list.add(item);
	}

	@Override
	public void clear()
	{
		_list.clear();
	}

	@Override
	public boolean contains(Double item)
	{
		return _list.contains(item);
	}

	@Override
	public void copyTo(Double[] array, int arrayIndex)
	{
		// Reads the list's backing inner array up to getCount, boxing each value; array needs room
		// from arrayIndex on, so with a count of 3 and arrayIndex 2 it writes slots 2, 3 and 4.
		for (int i = 0; i < _list.getCount(); i++)
		{
			array[arrayIndex + i] = _list.inner[i];
		}
	}

	@Override
	public boolean remove(Double item)
	{
		// Removes only the first match; when the item is absent it returns false and leaves the
		// list as it was.
		int index = _list.indexOf(item);
		if (index < 0)
			return false;

		_list.removeAt(index);
		return true;
	}

	@Override
	public Object setItemObject(int index, Object value)
	{
		return _list.setItemObject(index, value);
	}

	@Override
	public Object getItemObject(int index)
	{
		return _list.getItemObject(index);
	}

	@Override
	public int addObject(Object value)
	{
		return _list.addObject(value);
	}

	@Override
	public boolean containsObject(Object value)
	{
		return _list.containsObject(value);
	}

	@Override
	public int indexOfObject(Object value)
	{
		return _list.indexOfObject(value);
	}

	@Override
	public void insertObject(int index, Object value)
	{
		_list.insertObject(index, value);
	}

	@Override
	public void removeObject(Object value)
	{
		_list.removeObject(value);
	}
}
