/*
 * Adds column slot 5 to GridDataItem4: both set methods store column 5 here and pass any other
 * column number up to the parent class.
 */
package com.lorvotor.controls.util;

public class GridDataItem5 extends GridDataItem4 {
	public Object ColumnValue5;
	public String Key5;

	@Override
	protected void SetColumnValueCore(int columnNumber, Object obj) {
		if (columnNumber == 5)
			ColumnValue5 = obj;
		else
			super.SetColumnValueCore(columnNumber, obj);
	}

	@Override
	protected void SetColumnKeyCore(int columnNumber, String val) {
		if (columnNumber == 5)
			Key5 = val;
		else
			super.SetColumnKeyCore(columnNumber, val);
	}

}
