package com.lorvotor.controls;

/**
 * Base class for series that show their items along a category axis.
 */
public abstract class CategorySeries extends Series
{
	private CategorySeriesImplementation __CategorySeriesImplementation;

	CategorySeries(CategorySeriesImplementation implementation)
	{
		super(implementation);
		__CategorySeriesImplementation = implementation;
	}

	/**
	 * The pixel shift from the start of a category to where this series draws in it.
	 */
	public double getOffsetValue()
	{
		return __CategorySeriesImplementation.getOffsetValue();
	}

	/**
	 * The width of one category, in pixels.
	 */
	public double getCategoryWidth()
	{
		return __CategorySeriesImplementation.getCategoryWidth();
	}
}
