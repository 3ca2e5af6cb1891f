/*
 * Stores primitive floats in a growable array, where inner holds the items and _count says how
 * many of its leading slots are live. The public list methods, the Object-typed methods and the
 * range methods all go through the do* methods. Those methods check indexes against _count, call
 * ensureCapacity before writing and shift the tail with System.arraycopy. Slots from _count to the
 * end of the array keep stale values, so reads are bounded by _count rather than inner.length.
 * Enumerators take the count on their first moveNext and read each item through getItem.
 */
package com.lorvotor.controls;

import java.util.Arrays;

public class FloatList
		implements IHasTypeParameters, IList
{
	/**
	 * Describes the list as a List__1 with the single type parameter Float and one base type,
	 * IList__1 of Float.
	 */
	public TypeInfo getTypeInfo()
	{
		TypeInfo baseType0 = new TypeInfo(IList__1.class, new TypeInfo[] { new TypeInfo(Float.class) });
		TypeInfo ret = new TypeInfo(List__1.class);
		ret.baseTypeInfos = new TypeInfo[1];
		ret.baseTypeInfos[0] = baseType0;
		ret.typeParameters = new TypeInfo[] { new TypeInfo(Float.class) };
		return ret;
	}
	
	/**
	 * Exponent such that 2 to this power is the current capacity; it jumps from 0 straight to 2,
	 * so any growth past one slot gives at least 4.
	 */
	private int _pow = 0;
    /**
     * Length of inner, or 0 while inner is null; ensureCapacity compares requests against it to
     * decide whether to grow.
     */
    private int _capacity = 0;
    /**
     * Number of live items; valid indexes run from 0 to _count - 1.
     */
    private int _count = 0;
	
	/**
	 * Null until the first growth, and replaced by a new array on each growth, so a reference held
	 * elsewhere can go out of date.
	 */
	public float[] inner;
	
	public FloatList()
	{
		// With no array yet, the first add calls ensureCapacity(1), which leaves _pow at 0 and
		// allocates a one-slot array.
		inner = null;
	}

	public FloatList(int capacity)
	{
		// A capacity of 0 or less allocates nothing and leaves inner null.
		ensureCapacity(capacity);
	}
	
	public FloatList(IEnumerable__1<Float> source)
	{
		IEnumerator__1<Float> en = source.getEnumerator();
		while (en.moveNext())
		{
			// Each element is unboxed, so a null element throws NullPointerException.
			float item = en.getCurrent();
			this.add(item);
		}
	}
	
	// Grows the backing array to the next power of two that holds the requested capacity.
	private void ensureCapacity(int capacity)
	{
		if (capacity > _capacity)
		{
			// Example for a request of 5 on an empty list: 2^0 < 5 sets _pow to 2, 2^2 < 5 sets it
			// to 3, and 2^3 = 8 ends the loop.
			while (Math.pow(2, _pow) < capacity)
			{
				if (_pow == 0)
					_pow = 2;
				else
					_pow++;
			}
			int newCapacity = (int)Math.pow(2, _pow);
			float[] newArr = new float[newCapacity];
			// Copying the whole old array, stale tail included, fits because the new array is
			// always longer.
			if (inner != null)
				System.arraycopy(inner, 0, newArr, 0, inner.length);
			inner = newArr;
			_capacity = newCapacity;
		}
	}
	
	
	protected void doSetItem(int index, float newItem)
	{
		// Only live items can be replaced, so index _count is rejected here even though insert
		// accepts it.
		if (index < 0 || index >= _count) throw new IndexOutOfBoundsException();

		inner[index] = newItem;
	}

	protected void doInsertItem(int index, float newItem)
	{
		if (index < 0 || index > _count) throw new IndexOutOfBoundsException();


		// Inserting at the end needs no shift, so it takes the same path as add.
		if (index == _count)
		{
			doAddInternal(newItem);
		}
		else
		{
			ensureCapacity(_count + 1);
			// After growth guarantees room for one more, items index.._count-1 move up one slot;
			// arraycopy copes with the overlapping source and destination.
			System.arraycopy(inner, index, inner, index + 1, _count - index);
			inner[index] = newItem;
			_count++;
		}
	}

	private void doAddInternal(float newItem)
	{
		ensureCapacity(_count + 1);
		inner[_count] = newItem;
		_count++;
	}

	protected void doAddItem(float newItem)
	{
		doAddInternal(newItem);
	}

	protected void doRemoveItem(int index)
	{
		if (index < 0 || index >= _count) throw new IndexOutOfBoundsException();

		// Removing the last live item needs no shift; only the count drops, and the old value
		// stays in the now-dead slot.
		if (_count > index + 1)
		{
			System.arraycopy(inner, index + 1, inner, index, _count - (index + 1));
		}
		_count--;
	}

	protected void doClearItems()
	{
		// Keeps the array and its capacity; old values stay in the dead slots until they are
		// overwritten.
		_count = 0;
	}

	public Object setItemObject(int index, Object value)
	{
		// A value that is not a Float throws ClassCastException, and null throws
		// NullPointerException on unboxing.
		doSetItem(index, (Float)value);
		return value;
	}

	public Object getItemObject(int index)
	{
		if (index < 0 || index >= _count) throw new IndexOutOfBoundsException();

		return inner[index];
	}

	public float setItem(int index, float value)
	{
		doSetItem(index, value);
		return value;
	}

	public float getItem(int index)
	{
		if (index < 0 || index >= _count) throw new IndexOutOfBoundsException();

		return inner[index];
	}

	public int indexOf(float item)
	{
		int index;
		for (index = 0; index < _count; index++)
		{
			// Uses primitive ==, so NaN never matches and 0.0 matches -0.0.
			if (inner[index] == item)
				return index;
		}
		index = -1;
		return index;
	}

	public void insert(int index, float item)
	{
		doInsertItem(index, item);
	}
	
	public void removeAt(int index)
	{
		doRemoveItem(index);
	}

	public int getCount()
	{
		return _count;
	}
	
	public boolean getIsReadOnly()
	{
		return false;
	}

	public void add(float item)
	{
		doAddItem(item);
	}

	public void clear()
	{
		doClearItems();
	}

	public boolean contains(float item)
	{
		return indexOf(item) >= 0;
	}

	public void copyTo(float[] array, int arrayIndex)
	{
		final int count = _count;
		for (int i = 0; i < count; i++)
		{
			// The destination needs room for _count items from arrayIndex; otherwise the store
			// throws ArrayIndexOutOfBoundsException after the items before it have been copied.
			array[arrayIndex + i] = inner[i];
		}
	}


	public boolean remove(float item)
	{
		final int index = indexOf(item);
		boolean result;
		if (index < 0)
			result = false;
		else
		{
			doRemoveItem(index);
			result = true;
		}
		return result;
	}
	
    public Object[] asArray()
    {
        Object[] ret = new Object[_count];

        for (int i = 0; i < _count; i++)
        {
            ret[i] = inner[i];
        }

        return ret;
    }
	
	public boolean getIsFixedSize()
	{
		return false;
	}
	public int addObject(Object value)
	{	
		doAddItem((Float) value);
		// Returns the count after the add, which is the new item's index plus one.
		return getCount();
	}
	
	public boolean containsObject(Object value)
	{
		return contains((Float) value);
	}
	public int indexOfObject(Object value)
	{
		return indexOf((Float)value);
	}
	public void insertObject(int index, Object value)
	{	
		doInsertItem(index, (Float)value);
	}
	public void removeObject(Object value)
	{
		final int index = indexOf((Float)value);
		if (index >= 0)
		{
			doRemoveItem(index);		
		}
	}
	
	public void copyToObject(Object[] array, int index)
	{
		throw new NotImplementedException();
	}
	
	public boolean getIsSynchronized()
	{
		return false;
	}
	public Object getSyncRoot()
	{
		return null;
	}
	
	public void insertRange(int index, Object collection)
	{
		// tryArray handles the known collection shapes; anything else is cast to IEnumerable and
		// walked, so a value of neither kind throws ClassCastException.
		if (!tryArray(index, collection))
		{
			int j = 0;
			IEnumerable ienum = (IEnumerable)collection;
			IEnumerator en = ienum.getEnumeratorObject();
			while (en.moveNext())
			{
				Object item = en.getCurrentObject();
				// Each item goes right after the previous one, which keeps the source order but
				// shifts the tail once per item.
				insert(index + j, (Float)item);
				j++;
			}
		}
	}
	public void removeRange(int index, int numToRemove)
	{
		// Each removal shifts later items down, so repeating the same index removes a run: index 2
		// with 3 removes the items first at 2, 3 and 4. Too few remaining items throws
		// IndexOutOfBoundsException.
		for (int i = 0; i < numToRemove; i++)
		{
			removeAt(index);
			
		}
	}
	
	/**
	 * Returns true after inserting the items from index onward when the collection is an Object
	 * array, a float array, a FloatList or something Caster can view as IList__1 of Float;
	 * otherwise it returns false with nothing inserted.
	 */
	private boolean tryArray(int index, Object collection)
	{
		boolean result = false;
		if (collection instanceof Object[])
		{
			Object[] asArray = (Object[])collection;
			for(int i = 0; i < asArray.length; i++)
			{
				insert(index + i, (Float)asArray[i]);
			}
			result = true;
		}
		else if (collection instanceof float[])
		{
			Object floatCollection = (float[])collection;
			float[] asArray = (float[])floatCollection;
			for(int i = 0; i < asArray.length; i++)
			{
				insert(index + i, asArray[i]);
			}
			
			result = true;
		}
		else if (collection instanceof FloatList)
		{		
			FloatList other = (FloatList)collection;
			// Reads the other list's array directly, bounded by its count so that its stale slots
			// are skipped.
			float[] innerArr = other.inner;
			int otherCount = other.getCount();
			for(int i = 0; i < otherCount; i++)
			{
				insert(index + i, innerArr[i]);
			}
			
			result = true;
		}		
		else
		{		
			// Anything not matched above is tried as an IList__1 of Float; a null result leaves
			// result false.
			IList__1<Float> asList = (IList__1<Float>)Caster.genericDynamicCast(collection,  new TypeInfo(IList__1.class, new TypeInfo[] { new TypeInfo(Float.class) }));
			if (asList != null)
			{
				for (int i = 0; i < asList.getCount(); i++)
				{
					insert(index + i, asList.getItem(i));
				}
			
				result = true;
			}
		}
		
		return result;
	}
	
	public void sort(final Func__3<Float, Float, Integer> comparison)
	{
		// A float array has no sort by comparison, so the live range is sorted boxed and copied back.
		Float[] boxed = new Float[_count];
		for (int i = 0; i < _count; i++)
		{
			boxed[i] = inner[i];
		}
		// Each Integer the comparison returns is unboxed as the comparator's result; Arrays.sort
		// on objects is stable, so equal items keep their order.
		Arrays.sort(boxed, (a, b) -> comparison.invoke(a, b));
		for (int i = 0; i < _count; i++)
		{
			inner[i] = boxed[i];
		}
	}
	
	public void sort()
	{
		// Sorts only the live range in ascending order, with -0.0 before 0.0 and NaN last.
		Arrays.sort(inner, 0, _count);
	}
	
	public void addRange(IEnumerable__1<Float> values)
	{
		IEnumerator__1<Float> en = values.getEnumerator();
		while (en.moveNext())
		{
			Float item = en.getCurrent();
			// add takes a float, so each Float is unboxed and a null throws NullPointerException.
			this.add(item);
		}
	}
	
	public IEnumerator__1<Float> getEnumerator()
	{
		EnumerableImpl__1<Float> enumerable = new EnumerableImpl__1<Float>(new TypeInfo(Float.class))
		{
			public IEnumerator getEnumeratorObject(){ return getEnumerator(); }		
			public IEnumerator__1<Float> getEnumerator()
			{
				class GetEnumeratorClosure
				{
					public int count;
				    public int i;
				}
				
				final GetEnumeratorClosure closure = new GetEnumeratorClosure();
				EnumeratorImpl__1<Float> enumerator = new EnumeratorImpl__1<Float>(new TypeInfo(Float.class))
				{		
					public Float current;	
					
					public int state = 0;
					public Object getCurrentObject(){ return current; }
					public Float getCurrent(){ return current; }
					// State 0 takes the count, 1 sets i to 0, 5 tests i against the count, 2
					// yields item i and returns true, 3 and 4 advance i, and 6 moves to -2, after
					// which every call returns false.
					public boolean moveNext()
					{
						boolean result = true;
						do
						{
							switch(state)
							{
								case -2:
									return false;
								case 0:	
									// Because the count is taken here, items added later are not
									// visited, and removing items makes getItem throw once i
									// reaches the new count.
									closure.count = FloatList.this.getCount();
									state = 1;
									break;
								case 1:
									closure.i = 0;
									state = 5;
									break;
								case 2:
									current = FloatList.this.getItem(closure.i);
									state = 3;
									return result;
								case 3:
									state = 4;
									break;
								case 4:
									closure.i ++;
									state = 5;
									break;
								case 5:
									if(closure.i < closure.count)
									{
										state = 2;
										break;
									}
									state = 6;
									break;
								case 6:
									state = -2;
									break;
	
							}
						}while(state > 0);
						return false;
					}
				};
				
				return enumerator;
			}
		};
		// Each call builds a fresh enumerable and enumerator, so every enumeration starts at state
		// 0.
		IEnumerator__1<Float> enum_r = enumerable.getEnumerator();
		return enum_r;
	}
	
	public IEnumerator getEnumeratorObject()
	{
		EnumerableImpl enumerable = new EnumerableImpl()
		{
			public IEnumerator getEnumeratorObject(){ return getEnumerator(); }		
			public IEnumerator getEnumerator()
			{
				class GetEnumeratorObjectClosure
				{
					public int count;
				    public int i;
				}
				
				final GetEnumeratorObjectClosure closure = new GetEnumeratorObjectClosure();
				EnumeratorImpl enumerator = new EnumeratorImpl()
				{		
					public Object current;	
					
					public int state = 0;
					public Object getCurrentObject(){ return current; }
					public Object getCurrent(){ return current; }
					// Runs the same state machine as the typed enumerator, but each item is handed
					// out as a boxed Object.
					public boolean moveNext()
					{
						boolean result = true;
						do
						{
							switch(state)
							{
								case -2:
									return false;
								case 0:	
									closure.count = FloatList.this.getCount();
									state = 1;
									break;
								case 1:
									closure.i = 0;
									state = 5;
									break;
								case 2:
									current = FloatList.this.getItem(closure.i);
									state = 3;
									return result;
								case 3:
									state = 4;
									break;
								case 4:
									closure.i ++;
									state = 5;
									break;
								case 5:
									if(closure.i < closure.count)
									{
										state = 2;
										break;
									}
									state = 6;
									break;
								case 6:
									state = -2;
									break;
	
							}
						}while(state > 0);
						return false;
					}
				};
				
				return enumerator;
			}
		};
		IEnumerator enum_r = enumerable.getEnumeratorObject();
		return enum_r;
	}
}
