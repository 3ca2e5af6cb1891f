package com.lorvotor.controls;

/**
 * Vertical category axis, as bar series use.
 */
public class CategoryYAxis extends CategoryAxisBase
{
	public CategoryYAxis()
	{
		super(new CategoryYAxisImplementation());
	}

	@Override
	CategoryYAxisImplementation getImplementation()
	{
		return (CategoryYAxisImplementation)super.getImplementation();
	}
}
