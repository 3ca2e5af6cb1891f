package com.lorvotor.controls;

/**
 * A series plotted against a category axis.
 */
public interface IHasCategoryAxis
{
	CategoryAxisBaseImplementation getAssociatedCategoryAxis();
}
