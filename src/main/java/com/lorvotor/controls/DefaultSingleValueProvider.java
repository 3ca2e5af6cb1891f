package com.lorvotor.controls;

/**
 * The value provider of a host that has no single value column.
 */
public class DefaultSingleValueProvider implements IHasSingleValueCategory
{
	public IList__1<Double> getCategoryValueColumn()
	{
		return null;
	}
}
