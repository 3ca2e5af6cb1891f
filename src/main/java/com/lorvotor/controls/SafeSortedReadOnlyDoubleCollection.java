package com.lorvotor.controls;

import java.util.AbstractList;

/**
 * A read-only view of values in the order given by sortedIndices: item i is
 * values[sortedIndices[i]]. It has as many items as values. Reading an index that sortedIndices
 * does not cover, or whose sorted index falls outside values, gives NaN instead of throwing.
 * Changes throw UnsupportedOperationException.
 */
public class SafeSortedReadOnlyDoubleCollection extends JavaListWrapper__1<Double>
{
	public SafeSortedReadOnlyDoubleCollection(final IList__1<Double> values, final IList__1<Integer> sortedIndices)
	{
		super(new TypeInfo(Double.class), new AbstractList<Double>()
		{
			@Override
			public Double get(int index)
			{
				if (index < 0 || index >= sortedIndices.getCount())
					return Double.NaN;

				int sortedIndex = sortedIndices.getItem(index);
				if (sortedIndex < 0 || sortedIndex >= values.getCount())
					return Double.NaN;

				return values.getItem(sortedIndex);
			}

			@Override
			public int size()
			{
				return values.getCount();
			}
		});
	}

	@Override
	public boolean getIsReadOnly()
	{
		return true;
	}
}
