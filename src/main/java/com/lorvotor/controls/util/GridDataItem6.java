/*
 * Adds column slot 6 to GridDataItem5: both set methods store column 6 here and pass any other
 * column number up to the parent class.
 */
package com.lorvotor.controls.util;

public class GridDataItem6 extends GridDataItem5 {
	public Object ColumnValue6;
	public String Key6;

	@Override
	protected void SetColumnValueCore(int columnNumber, Object obj) {
		if (columnNumber == 6)
			ColumnValue6 = obj;
		else
			super.SetColumnValueCore(columnNumber, obj);
	}

	@Override
	protected void SetColumnKeyCore(int columnNumber, String val) {
		if (columnNumber == 6)
			Key6 = val;
		else
			super.SetColumnKeyCore(columnNumber, val);
	}

}
