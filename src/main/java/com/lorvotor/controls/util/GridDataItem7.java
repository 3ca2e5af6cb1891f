/*
 * Adds column slot 7 to GridDataItem6: both set methods store column 7 here and pass any other
 * column number up to the parent class.
 */
package com.lorvotor.controls.util;

public class GridDataItem7 extends GridDataItem6 {
	public Object ColumnValue7;
	public String Key7;

	@Override
	protected void SetColumnValueCore(int columnNumber, Object obj) {
		if (columnNumber == 7)
			ColumnValue7 = obj;
		else
			super.SetColumnValueCore(columnNumber, obj);
	}

	@Override
	protected void SetColumnKeyCore(int columnNumber, String val) {
		if (columnNumber == 7)
			Key7 = val;
		else
			super.SetColumnKeyCore(columnNumber, val);
	}

}
