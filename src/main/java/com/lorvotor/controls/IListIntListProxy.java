/*
 * Forwards every typed and untyped list call to the wrapped IntList in the base proxy's _list, so
 * changes land in that list's backing array. getTypeInfo builds a fresh description on each call,
 * naming the IList__1<Integer> and ICollection__1<Integer> views before the base proxy's own.
 */
package com.lorvotor.controls;

/**
 * Exposes a IntList as an IList__1<Integer> and an IList without copying it; every change goes
 * to the wrapped list.
 */
public class IListIntListProxy extends IEnumerableIntListProxy
		implements IList__1<Integer>, IList
{
	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo baseType0 = new TypeInfo(IList__1.class, new TypeInfo[] { new TypeInfo(Integer.class) });
		TypeInfo baseType1 = new TypeInfo(ICollection__1.class, new TypeInfo[] { new TypeInfo(Integer.class) });
		TypeInfo ret = new TypeInfo(IListIntListProxy.class);
		ret.baseTypeInfos = new TypeInfo[] { baseType0, baseType1, super.getTypeInfo() };
		return ret;
	}

	public IListIntListProxy(IntList list)
	{
		super(list);
	}

	@Override
	public Integer setItem(int index, Integer value)
	{
		// Unboxing a null value throws NullPointerException; IntList.setItem checks the index
		// against its count and returns the value it stored.
		return _list.setItem(index, value);
	}

	@Override
	public Integer getItem(int index)
	{
		return _list.getItem(index);
	}

	@Override
	public int indexOf(Integer item)
	{
		return _list.indexOf(item);
	}

	@Override
	public void insert(int index, Integer item)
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
		return false;
	}

	@Override
	public boolean getIsFixedSize()
	{
		return false;
	}

	@Override
	public void add(Integer item)
	{
		_list.add(item);
	}

	@Override
	public void clear()
	{
		// IntList.clear only resets the count, so the backing array keeps its capacity.
		_list.clear();
	}

	@Override
	public boolean contains(Integer item)
	{
		return _list.contains(item);
	}

	@Override
	public void copyTo(Integer[] array, int arrayIndex)
	{
		for (int i = 0; i < _list.getCount(); i++)
		{
			// Reads inner only up to getCount, since slots past it may hold stale values; with a
			// count of 2 and arrayIndex 1 it fills slots 1 and 2.
			array[arrayIndex + i] = _list.inner[i];
		}
	}

	@Override
	public boolean remove(Integer item)
	{
		// First match only; an absent item gives false and no change.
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
