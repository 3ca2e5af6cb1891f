/*
 * Adds column slot 9 to GridDataItem8: both set methods store column 9 here and pass any other
 * column number up through the parent chain.
 */
package com.lorvotor.controls.util;

public class GridDataItem9 extends GridDataItem8 {
	public Object ColumnValue9;
	public String Key9;

	@Override
	protected void SetColumnValueCore(int columnNumber, Object obj) {
		if (columnNumber == 9)
			ColumnValue9 = obj;
		else
			super.SetColumnValueCore(columnNumber, obj);
	}

	@Override
	protected void SetColumnKeyCore(int columnNumber, String val) {
		if (columnNumber == 9)
			Key9 = val;
		else
			super.SetColumnKeyCore(columnNumber, val);
	}

}
