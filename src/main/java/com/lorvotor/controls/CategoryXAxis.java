/*
 * Public horizontal category axis over a CategoryXAxisImplementation, which getImplementation
 * returns with that type.
 */
package com.lorvotor.controls;

/**
 * Horizontal category axis.
 */
public class CategoryXAxis extends CategoryAxisBase
{
	public CategoryXAxis()
	{
		super(new CategoryXAxisImplementation());
	}

	@Override
	CategoryXAxisImplementation getImplementation()
	{
		return (CategoryXAxisImplementation)super.getImplementation();
	}
}
