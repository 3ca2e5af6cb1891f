/*
 * One level of a chained sort over element indexes. It caches one key per element, compares two
 * positions by those keys and passes ties to the next sorter in the chain, falling back to index
 * order at the end. computeKeys must run before compareKeys, because compareKeys reads the keys
 * array by position.
 */
package com.lorvotor.controls;

import java.lang.reflect.Array;

class EnumerableSorter__2<TElement, TKey> extends EnumerableSorter__1<TElement> implements IHasTypeParameters
{
	/**
	 * Filled by computeKeys and indexed by element position.
	 */
	public TKey[] keys;

	public Func__2<TElement, TKey> keySelector;

	public IComparer__1<TKey> comparer;

	public EnumerableSorter__1<TElement> next;

	public boolean descending;

	protected TypeInfo __tElement;
	protected TypeInfo __tKey;

	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo baseType = super.getTypeInfo();

		TypeInfo ret = new TypeInfo(EnumerableSorter__2.class);
		ret.baseTypeInfos = new TypeInfo[1];
		ret.baseTypeInfos[0] = baseType;
		ret.typeParameters = new TypeInfo[] { __tElement, __tKey };
		return ret;
	}

	public EnumerableSorter__2(TypeInfo __tElement, TypeInfo __tKey, Func__2<TElement, TKey> keySelector, IComparer__1<TKey> comparer, boolean descending, EnumerableSorter__1<TElement> next)
	{
		super(__tElement);
		this.__tElement = __tElement;
		this.__tKey = __tKey;
		this.keySelector = keySelector;
		this.comparer = comparer;
		this.descending = descending;
		this.next = next;
	}

	@Override
	public void computeKeys(TElement[] elements, int count)
	{
		// Array.newInstance with the key's runtime class builds a real TKey array, which a generic
		// array creation cannot do directly.
		this.keys = (TKey[])Array.newInstance(this.__tKey.main, count);
		for (int i = 0; i < count; i++)
		{
			this.keys[i] = this.keySelector.invoke((TElement)elements[i]);
		}
		if (this.next != null)
		{
			// The next level computes its own keys over the same elements, so positions line up
			// for tie-breaking.
			this.next.computeKeys(elements, count);
		}
	}

	@Override
	public int compareKeys(int index1, int index2)
	{
		int c = this.comparer.compare(this.keys[index1], this.keys[index2]);
		if (c == 0)
		{
			if (this.next != null)
			{
				c = this.next.compareKeys(index1, index2);
			}
			else
			{
				// With no further level, the index difference orders equal keys by their original
				// position; for example indexes 2 and 5 give -3.
				c = index1 - index2;
			}
		}
		else if (this.descending)
		{
			// Negation applies only to a difference at this level; ties resolved by next levels
			// keep their own direction.
			c = -c;
		}
		return c;
	}


}
