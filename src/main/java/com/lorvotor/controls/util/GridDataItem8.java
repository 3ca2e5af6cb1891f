/*
 * Adds column slot 8 to GridDataItem7: both set methods store column 8 here and pass any other
 * column number up to the parent class.
 */
package com.lorvotor.controls.util;

public class GridDataItem8 extends GridDataItem7 {
	public Object ColumnValue8;
	public String Key8;

	@Override
	protected void SetColumnValueCore(int columnNumber, Object obj) {
		if (columnNumber == 8)
			ColumnValue8 = obj;
		else
			super.SetColumnValueCore(columnNumber, obj);
	}

	@Override
	protected void SetColumnKeyCore(int columnNumber, String val) {
		if (columnNumber == 8)
			Key8 = val;
		else
			super.SetColumnKeyCore(columnNumber, val);
	}

}
