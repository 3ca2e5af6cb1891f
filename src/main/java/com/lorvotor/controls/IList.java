/*
 * Untyped list contract read and written through Object; IntList and the list proxies implement it
 * beside their typed methods, which the Object methods cast to.
 */
package com.lorvotor.controls;

/**
 * An untyped list, read and written through Object.
 */
public interface IList extends IEnumerable
{
	boolean getIsFixedSize();

	boolean getIsReadOnly();

	Object setItemObject(int index, Object value);

	Object getItemObject(int index);

	int addObject(Object value);

	void clear();

	boolean containsObject(Object value);

	int indexOfObject(Object value);

	void insertObject(int index, Object value);

	void removeObject(Object value);

	void removeAt(int index);

	int getCount();
}
