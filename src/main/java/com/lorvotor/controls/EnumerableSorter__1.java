package com.lorvotor.controls;

/**
 * Base of a chain of sort levels. A level computes a key per element and compares two elements by
 * their indices in the element array.
 */
public abstract class EnumerableSorter__1<TElement> implements IHasTypeParameters
{
	protected TypeInfo __tElement;

	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo ret = new TypeInfo(EnumerableSorter__1.class);
		ret.typeParameters = new TypeInfo[] { __tElement };
		return ret;
	}

	public EnumerableSorter__1(TypeInfo tElement)
	{
		this.__tElement = tElement;
	}

	/**
	 * Computes the keys of the first count elements, for this level and the levels after it.
	 */
	public abstract void computeKeys(TElement[] elements, int count);

	/**
	 * Compares the elements at index1 and index2 by the computed keys.
	 */
	public abstract int compareKeys(int index1, int index2);
}
