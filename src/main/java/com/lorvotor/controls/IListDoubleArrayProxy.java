package com.lorvotor.controls;

import java.util.AbstractList;

/**
 * Exposes a double array as a fixed-size IList__1<Double>. Setting an item writes through to the
 * array; adding or removing items throws UnsupportedOperationException.
 */
public class IListDoubleArrayProxy extends JavaListWrapper__1<Double>
{
	public IListDoubleArrayProxy(final double[] array)
	{
		super(new TypeInfo(Double.class), new AbstractList<Double>()
		{
			@Override
			public Double get(int index)
			{
				return array[index];
			}

			@Override
			public Double set(int index, Double value)
			{
				double old = array[index];
				array[index] = value;
				return old;
			}

			@Override
			public int size()
			{
				return array.length;
			}
		});
	}
}
