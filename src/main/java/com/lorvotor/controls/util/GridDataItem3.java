/*
 * Adds column slot 3 to GridDataItem2: both set methods store column 3 here and pass any other
 * column number up to the parent class.
 */
package com.lorvotor.controls.util;

public class GridDataItem3 extends GridDataItem2 {
	public Object ColumnValue3;
	public String Key3;

	@Override
	protected void SetColumnValueCore(int columnNumber, Object obj) {
		if (columnNumber == 3)
			ColumnValue3 = obj;
		else
			super.SetColumnValueCore(columnNumber, obj);
	}

	@Override
	protected void SetColumnKeyCore(int columnNumber, String val) {
		if (columnNumber == 3)
			Key3 = val;
		else
			super.SetColumnKeyCore(columnNumber, val);
	}

}
