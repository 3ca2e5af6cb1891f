package com.lorvotor.controls.util;

/**
 * The kind of edit a GridDataListChange makes.
 */
public enum GridDataListChangeType {
	ADD,
	REMOVE,
	REPLACE,
	RESET
}
