package com.lorvotor.controls;

/**
 * The side of a column that its FastItemsSource uses to keep it in step with the items. Each
 * method re-reads the given items from the source and returns whether any value changed.
 */
public interface IFastItemColumnInternal
{
	String getPropertyName();

	boolean reset();

	boolean insertRange(int position, int count);

	boolean replaceRange(int position, int count);

	boolean removeRange(int position, int count);
}
