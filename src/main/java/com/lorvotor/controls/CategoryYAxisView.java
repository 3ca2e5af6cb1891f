package com.lorvotor.controls;

/**
 * View of a vertical category axis.
 */
class CategoryYAxisView extends AxisView
{
	public CategoryYAxisView(CategoryYAxisImplementation model)
	{
		super(model);
	}
}
