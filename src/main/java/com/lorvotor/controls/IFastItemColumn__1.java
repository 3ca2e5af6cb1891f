package com.lorvotor.controls;

/**
 * A read-only column of values read from every item of a FastItemsSource through one member path.
 */
public interface IFastItemColumn__1<T> extends IList__1<T>
{
	T getMinimum();

	T getMaximum();

	/**
	 * The backing array itself; it may be longer than getCount().
	 */
	Object asArray();
}
