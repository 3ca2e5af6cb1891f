package com.lorvotor.controls;

import java.util.Arrays;

/**
 * A growable list of primitive ints backed by an array. Only the first _count slots hold
 * items; slots past it may keep stale values after remove or clear.
 */
public class IntList
		implements IHasTypeParameters, IList
{
	/**
	 * Reports this type to the runtime type system as a list of Integer that implements
	 * IList__1<Integer>.
	 */
	public TypeInfo getTypeInfo()
	{
		TypeInfo baseType0 = new TypeInfo(IList__1.class, new TypeInfo[] { new TypeInfo(Integer.class) });
		TypeInfo ret = new TypeInfo(List__1.class);
		ret.baseTypeInfos = new TypeInfo[] { baseType0 };
		ret.typeParameters = new TypeInfo[] { new TypeInfo(Integer.class) };
		return ret;
	}

	private int _count = 0;

	public int[] inner = new int[0];

	public IntList()
	{
	}

	public IntList(int capacity)
	{
		inner = new int[capacity];
	}

	public IntList(IEnumerable__1<Integer> source)
	{
		IEnumerator__1<Integer> en = source.getEnumerator();
		while (en.moveNext())
		{
			add(en.getCurrent());
		}
	}

	// Doubles the backing array until it holds capacity items; it never shrinks.
	private void ensureCapacity(int capacity)
	{
		if (capacity > inner.length)
		{
			inner = Arrays.copyOf(inner, Math.max(capacity, Math.max(4, inner.length * 2)));
		}
	}

	public int setItem(int index, int value)
	{
		if (index < 0 || index >= _count) throw new IndexOutOfBoundsException();

		inner[index] = value;
		return value;
	}

	public int getItem(int index)
	{
		if (index < 0 || index >= _count) throw new IndexOutOfBoundsException();

		return inner[index];
	}

	public Object setItemObject(int index, Object value)
	{
		// Unboxing means a null or non-Integer value throws here.
		setItem(index, (Integer)value);
		return value;
	}

	public Object getItemObject(int index)
	{
		return getItem(index);
	}

	public int indexOf(int item)
	{
		for (int i = 0; i < _count; i++)
		{
			if (inner[i] == item)
				return i;
		}
		return -1;
	}

	public int indexOfObject(Object value)
	{
		return indexOf((Integer)value);
	}

	public boolean contains(int item)
	{
		return indexOf(item) >= 0;
	}

	public boolean containsObject(Object value)
	{
		return contains((Integer)value);
	}

	public void add(int item)
	{
		ensureCapacity(_count + 1);
		inner[_count] = item;
		_count++;
	}

	/**
	 * Returns the new count, as FloatList does.
	 */
	public int addObject(Object value)
	{
		add((Integer)value);
		return _count;
	}

	public void insert(int index, int item)
	{
		insertRange(index, new int[] { item });
	}

	public void insertObject(int index, Object value)
	{
		insert(index, (Integer)value);
	}

	/**
	 * Opens a gap of items.length slots at index and copies the items into it.
	 */
	public void insertRange(int index, int[] items)
	{
		if (index < 0 || index > _count) throw new IndexOutOfBoundsException();

		ensureCapacity(_count + items.length);
		System.arraycopy(inner, index, inner, index + items.length, _count - index);
		System.arraycopy(items, 0, inner, index, items.length);
		_count += items.length;
	}

	public void insertRange(int index, IntList other)
	{
		insertRange(index, Arrays.copyOf(other.inner, other.getCount()));
	}

	public void removeAt(int index)
	{
		removeRange(index, 1);
	}

	public void removeRange(int index, int numToRemove)
	{
		if (index < 0 || numToRemove < 0 || index + numToRemove > _count) throw new IndexOutOfBoundsException();

		System.arraycopy(inner, index + numToRemove, inner, index, _count - (index + numToRemove));
		_count -= numToRemove;
	}

	public void removeObject(Object value)
	{
		int index = indexOf((Integer)value);
		if (index >= 0)
		{
			removeAt(index);
		}
	}

	public void clear()
	{
		// Only the count is reset; the array stays for reuse.
		_count = 0;
	}

	/**
	 * Sorts the live range ascending; slots past the count are left alone.
	 */
	public void sort()
	{
		Arrays.sort(inner, 0, _count);
	}

	public int getCount()
	{
		return _count;
	}

	public boolean getIsReadOnly()
	{
		return false;
	}

	public boolean getIsFixedSize()
	{
		return false;
	}

	public IEnumerator__1<Integer> getEnumerator()
	{
		return new List__1.IndexEnumerator<Integer>(new TypeInfo(Integer.class), this);
	}

	public IEnumerator getEnumeratorObject()
	{
		return getEnumerator();
	}
}
