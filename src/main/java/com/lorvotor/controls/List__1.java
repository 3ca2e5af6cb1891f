package com.lorvotor.controls;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * A growable list backed by an array of the element type. Only the first _count slots of inner
 * hold items. inner is a real array of the element class, so callers may cast it to that array
 * type and index it directly.
 */
public class List__1<T>
		implements IList__1<T>, IList, IHasTypeParameters
{
	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo baseType0 = new TypeInfo(IList__1.class, new TypeInfo[] { __t });
		TypeInfo baseType1 = new TypeInfo(ICollection__1.class, new TypeInfo[] { __t });
		TypeInfo baseType2 = new TypeInfo(IEnumerable__1.class, new TypeInfo[] { __t });
		TypeInfo ret = new TypeInfo(List__1.class);
		ret.baseTypeInfos = new TypeInfo[] { baseType0, baseType1, baseType2 };
		ret.typeParameters = new TypeInfo[] { __t };
		return ret;
	}

	protected TypeInfo __t;

	private int _count = 0;

	public T[] inner;

	public List__1(TypeInfo elementType)
	{
		this(elementType, 0);
	}

	@SuppressWarnings("unchecked")
	public List__1(TypeInfo elementType, int capacity)
	{
		__t = elementType;
		inner = (T[])Array.newInstance(elementType.main, capacity);
	}

	public List__1(TypeInfo elementType, IEnumerable__1<T> source)
	{
		this(elementType);
		addRange(source);
	}

	public List__1(TypeInfo elementType, T[] source)
	{
		this(elementType, source.length);
		insertRange(0, source);
	}

	// Doubles the backing array until it holds capacity items; it never shrinks.
	private void ensureCapacity(int capacity)
	{
		if (capacity > inner.length)
		{
			inner = Arrays.copyOf(inner, Math.max(capacity, Math.max(4, inner.length * 2)));
		}
	}

	/**
	 * The do* methods are the single points where the contents change; subclasses override them
	 * to observe changes.
	 */
	protected void doSetItem(int index, T newItem)
	{
		if (index < 0 || index >= _count) throw new IndexOutOfBoundsException();

		inner[index] = newItem;
	}

	protected void doInsertItem(int index, T newItem)
	{
		if (index < 0 || index > _count) throw new IndexOutOfBoundsException();

		ensureCapacity(_count + 1);
		System.arraycopy(inner, index, inner, index + 1, _count - index);
		inner[index] = newItem;
		_count++;
	}

	protected void doRemoveItem(int index)
	{
		if (index < 0 || index >= _count) throw new IndexOutOfBoundsException();

		System.arraycopy(inner, index + 1, inner, index, _count - (index + 1));
		_count--;
		// Drops the reference held by the vacated slot.
		inner[_count] = null;
	}

	protected void doClearItems()
	{
		Arrays.fill(inner, 0, _count, null);
		_count = 0;
	}

	@Override
	public T setItem(int index, T value)
	{
		doSetItem(index, value);
		return value;
	}

	@Override
	public T getItem(int index)
	{
		if (index < 0 || index >= _count) throw new IndexOutOfBoundsException();

		return inner[index];
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object setItemObject(int index, Object value)
	{
		return setItem(index, (T)value);
	}

	@Override
	public Object getItemObject(int index)
	{
		return getItem(index);
	}

	/**
	 * Matches with equals; a null item matches a null slot.
	 */
	@Override
	public int indexOf(T item)
	{
		for (int i = 0; i < _count; i++)
		{
			if (item == null ? inner[i] == null : item.equals(inner[i]))
				return i;
		}
		return -1;
	}

	@Override
	@SuppressWarnings("unchecked")
	public int indexOfObject(Object value)
	{
		return indexOf((T)value);
	}

	@Override
	public void insert(int index, T item)
	{
		doInsertItem(index, item);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void insertObject(int index, Object value)
	{
		insert(index, (T)value);
	}

	/**
	 * Items land in order starting at index.
	 */
	public void insertRange(int index, IEnumerable__1<T> collection)
	{
		IEnumerator__1<T> en = collection.getEnumerator();
		while (en.moveNext())
		{
			insert(index, en.getCurrent());
			index++;
		}
	}

	public void insertRange(int index, T[] items)
	{
		for (int i = 0; i < items.length; i++)
		{
			insert(index + i, items[i]);
		}
	}

	public void addRange(IEnumerable__1<T> collection)
	{
		insertRange(_count, collection);
	}

	@Override
	public void removeAt(int index)
	{
		doRemoveItem(index);
	}

	public void removeRange(int index, int numToRemove)
	{
		for (int i = 0; i < numToRemove; i++)
		{
			removeAt(index);
		}
	}

	@Override
	public boolean remove(T item)
	{
		int index = indexOf(item);
		if (index < 0)
			return false;

		doRemoveItem(index);
		return true;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void removeObject(Object value)
	{
		remove((T)value);
	}

	@Override
	public int getCount()
	{
		return _count;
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
	public void add(T item)
	{
		doInsertItem(_count, item);
	}

	/**
	 * Returns the index the value was added at.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public int addObject(Object value)
	{
		add((T)value);
		return _count - 1;
	}

	@Override
	public void clear()
	{
		doClearItems();
	}

	@Override
	public boolean contains(T item)
	{
		return indexOf(item) >= 0;
	}

	@Override
	@SuppressWarnings("unchecked")
	public boolean containsObject(Object value)
	{
		return contains((T)value);
	}

	/**
	 * The caller must provide room for all items starting at arrayIndex.
	 */
	@Override
	public void copyTo(T[] array, int arrayIndex)
	{
		System.arraycopy(inner, 0, array, arrayIndex, _count);
	}

	/**
	 * Sorts the live range with comparison, which returns a negative, zero or positive Integer.
	 * The sort is stable.
	 */
	public void sort(final Func__3<T, T, Integer> comparison)
	{
		Arrays.sort(inner, 0, _count, (a, b) -> comparison.invoke(a, b));
	}

	@Override
	public IEnumerator__1<T> getEnumerator()
	{
		return new IndexEnumerator<T>(__t, this);
	}

	@Override
	public IEnumerator getEnumeratorObject()
	{
		return getEnumerator();
	}

	/**
	 * Walks any IList by index from the front, reading each item through getItemObject. The count
	 * is read on every step, so items added while walking are visited. Shared by the other list
	 * classes of this package.
	 */
	static class IndexEnumerator<T> implements IEnumerator__1<T>
	{
		private final TypeInfo __t;
		private final IList _list;
		private int _index = -1;
		private T _current;

		public IndexEnumerator(TypeInfo elementType, IList list)
		{
			__t = elementType;
			_list = list;
		}

		@Override
		public TypeInfo getTypeInfo()
		{
			TypeInfo ret = new TypeInfo(IndexEnumerator.class);
			ret.baseTypeInfos = new TypeInfo[] { new TypeInfo(IEnumerator__1.class, new TypeInfo[] { __t }) };
			ret.typeParameters = new TypeInfo[] { __t };
			return ret;
		}

		@Override
		@SuppressWarnings("unchecked")
		public boolean moveNext()
		{
			if (_index + 1 < _list.getCount())
			{
				_index++;
				_current = (T)_list.getItemObject(_index);
				return true;
			}
			return false;
		}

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
		public void reset()
		{
			_index = -1;
			_current = null;
		}
	}
}
