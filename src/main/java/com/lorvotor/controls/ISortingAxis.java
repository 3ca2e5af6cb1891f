package com.lorvotor.controls;

/**
 * An axis whose items are not in value order, such as a date axis over unsorted data. It keeps
 * the item indexes in the order of their values.
 */
interface ISortingAxis
{
	IntList getSortedIndices();

	double getUnscaledValueAt(int index);

	int getIndexClosestToUnscaledValue(double unscaledValue);
}
