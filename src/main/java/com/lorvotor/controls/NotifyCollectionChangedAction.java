package com.lorvotor.controls;

/**
 * The kind of change a collection-changed notice reports.
 */
public enum NotifyCollectionChangedAction
{
	ADD,
	REMOVE,
	REPLACE,
	/** The contents changed too much to describe item by item, for example after a clear. */
	RESET
}
