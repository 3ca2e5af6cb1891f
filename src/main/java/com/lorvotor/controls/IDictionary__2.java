/*
 * A key-to-value map with lookup, a membership test and an enumerable of its keys.
 */
package com.lorvotor.controls;

public interface IDictionary__2<TKey, TValue>
{
	void add(TKey key, TValue value);

	void clear();

	boolean containsKey(TKey key);

	TValue getItem(TKey key);

	IEnumerable__1<TKey> getKeys();
}
