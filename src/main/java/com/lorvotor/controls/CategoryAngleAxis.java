package com.lorvotor.controls;

/**
 * Category axis round a circle: one equal step of the turn per item, the first at the top and
 * the rest clockwise, with the labels beyond the rim.
 */
public class CategoryAngleAxis extends CategoryAxisBase
{
	public CategoryAngleAxis()
	{
		super(new CategoryAngleAxisImplementation());
	}

	@Override
	CategoryAngleAxisImplementation getImplementation()
	{
		return (CategoryAngleAxisImplementation)super.getImplementation();
	}
}
