package com.lorvotor.controls;

/**
 * What changed in a FastItemsSource: items were reset, inserted, removed or replaced, or a
 * property of one item changed.
 */
public enum FastItemsSourceEventAction
{
	RESET,
	INSERT,
	REMOVE,
	REPLACE,
	CHANGE
}
