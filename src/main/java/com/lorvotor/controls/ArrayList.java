/*
 * Wraps a java.util.ArrayList behind a small untyped API, and indexes follow its rules.
 */
package com.lorvotor.controls;

/**
 * An untyped list of objects, read and written through Object.
 */
public class ArrayList
{
	private final java.util.ArrayList<Object> _inner = new java.util.ArrayList<Object>();

	public ArrayList()
	{
	}

	public void add(Object item)
	{
		_inner.add(item);
	}

	public Object getItem(int index)
	{
		return _inner.get(index);
	}

	public void removeAt(int index)
	{
		// Later items shift down one place, and an out-of-range index throws.
		_inner.remove(index);
	}

	public int getCount()
	{
		return _inner.size();
	}

	public boolean contains(Object item)
	{
		return _inner.contains(item);
	}

	public void clear()
	{
		_inner.clear();
	}
}
