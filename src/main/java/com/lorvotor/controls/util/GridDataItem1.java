/*
 * The bottom of the column chain: GridDataItem2 and higher handle their own column number and pass
 * every other number down to here.
 */
package com.lorvotor.controls.util;

/**
 * Holds column 1; any other column number is ignored.
 */
public class GridDataItem1 extends BaseGridDataItem {
	public Object ColumnValue1;
	public String Key1;

	@Override
	protected void SetColumnValueCore(int columnNumber, Object obj) {
		if (columnNumber == 1)
			ColumnValue1 = obj;
	}

	@Override
	protected void SetColumnKeyCore(int columnNumber, String val) {
		if (columnNumber == 1)
			Key1 = val;
	}

}
