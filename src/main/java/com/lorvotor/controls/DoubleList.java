package com.lorvotor.controls;

import java.util.Arrays;

/**
 * A growable list of primitive doubles backed by an array. Only the first _count slots hold
 * items; slots past it may keep stale values after remove or clear.
 */
public class DoubleList
		implements IHasTypeParameters, IList
{
	/**
	 * Reports this type to the runtime type system as a list of Double that implements
	 * IList__1<Double>.
	 */
	public TypeInfo getTypeInfo()
	{
		TypeInfo baseType0 = new TypeInfo(IList__1.class, new TypeInfo[] { new TypeInfo(Double.class) });
		TypeInfo ret = new TypeInfo(List__1.class);
		ret.baseTypeInfos = new TypeInfo[] { baseType0 };
		ret.typeParameters = new TypeInfo[] { new TypeInfo(Double.class) };
		return ret;
	}

	private int _count = 0;

	public double[] inner = new double[0];

	public DoubleList()
	{
	}

	public DoubleList(IEnumerable__1<Double> source)
	{
		IEnumerator__1<Double> en = source.getEnumerator();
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

	public double setItem(int index, double value)
	{
		if (index < 0 || index >= _count) throw new IndexOutOfBoundsException();

		inner[index] = value;
		return value;
	}

	public double getItem(int index)
	{
		if (index < 0 || index >= _count) throw new IndexOutOfBoundsException();

		return inner[index];
	}

	public Object setItemObject(int index, Object value)
	{
		// Unboxing means a null or non-Double value throws here.
		setItem(index, (Double)value);
		return value;
	}

	public Object getItemObject(int index)
	{
		return getItem(index);
	}

	/**
	 * Primitive == is used, so NaN never matches and 0.0 matches -0.0.
	 */
	public int indexOf(double item)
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
		return indexOf((Double)value);
	}

	public boolean contains(double item)
	{
		return indexOf(item) >= 0;
	}

	public boolean containsObject(Object value)
	{
		return contains((Double)value);
	}

	public void add(double item)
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
		add((Double)value);
		return _count;
	}

	public void insert(int index, double item)
	{
		insertRange(index, new double[] { item });
	}

	public void insertObject(int index, Object value)
	{
		insert(index, (Double)value);
	}

	/**
	 * Opens a gap of items.length slots at index and copies the items into it.
	 */
	public void insertRange(int index, double[] items)
	{
		if (index < 0 || index > _count) throw new IndexOutOfBoundsException();

		ensureCapacity(_count + items.length);
		System.arraycopy(inner, index, inner, index + items.length, _count - index);
		System.arraycopy(items, 0, inner, index, items.length);
		_count += items.length;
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
		int index = indexOf((Double)value);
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

	public IEnumerator__1<Double> getEnumerator()
	{
		return new List__1.IndexEnumerator<Double>(new TypeInfo(Double.class), this);
	}

	public IEnumerator getEnumeratorObject()
	{
		return getEnumerator();
	}
}
