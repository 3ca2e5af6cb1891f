/*
 * Adds column slot 4 to GridDataItem3: both set methods store column 4 here and pass any other
 * column number up to the parent class.
 */
package com.lorvotor.controls.util;

public class GridDataItem4 extends GridDataItem3 {
	public Object ColumnValue4;
	public String Key4;

	@Override
	protected void SetColumnValueCore(int columnNumber, Object obj) {
		if (columnNumber == 4)
			ColumnValue4 = obj;
		else
			super.SetColumnValueCore(columnNumber, obj);
	}

	@Override
	protected void SetColumnKeyCore(int columnNumber, String val) {
		if (columnNumber == 4)
			Key4 = val;
		else
			super.SetColumnKeyCore(columnNumber, val);
	}

}
