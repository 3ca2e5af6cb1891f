package com.lorvotor.controls;

/**
 * Converts arrays to the generic list interfaces.
 */
public class ArrayCaster
{
	/**
	 * A list holding a copy of the array's values.
	 */
	public static IList__1<Integer> toIListInt(int[] array)
	{
		IntList list = new IntList(array.length);
		list.insertRange(0, array);
		return ListCaster.toIListInt(list);
	}
}
