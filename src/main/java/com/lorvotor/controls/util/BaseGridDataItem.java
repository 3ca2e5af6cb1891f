package com.lorvotor.controls.util;

/**
 * A grid row with numbered columns, each holding a value and the key that names it. Column numbers
 * start at 1; a number past the item's last column is ignored.
 */
public abstract class BaseGridDataItem {

	public void SetColumnValue(int columnNumber, Object obj) {
		SetColumnValueCore(columnNumber, obj);
	}

	public void SetColumnKey(int columnNumber, String val) {
		SetColumnKeyCore(columnNumber, val);
	}

	protected abstract void SetColumnValueCore(int columnNumber, Object obj);

	protected abstract void SetColumnKeyCore(int columnNumber, String val);
}
