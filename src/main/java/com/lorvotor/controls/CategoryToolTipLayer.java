package com.lorvotor.controls;

/**
 * A layer added to a chart as a series is: under the pointer it shows, in one box over the
 * category, the tooltips of every category series at that category.
 */
public class CategoryToolTipLayer extends Series
{
	public CategoryToolTipLayer()
	{
		super(new CategoryToolTipLayerImplementation());
	}
}
