/*
 * An indexed source of items, from which item columns can be deregistered.
 */
package com.lorvotor.controls;

public interface IFastItemsSource
{
	int getCount();

	Object getItem(int index);

	int indexOf(Object item);

	void deregisterColumn(IFastItemColumn__1<?> column);
}
