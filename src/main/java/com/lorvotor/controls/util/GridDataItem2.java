package com.lorvotor.controls.util;

/**
 * Adds column 2; any other column number falls through to GridDataItem1's setters.
 */
public class GridDataItem2 extends GridDataItem1 {
	public Object ColumnValue2;
	public String Key2;

	@Override
	protected void SetColumnValueCore(int columnNumber, Object obj) {
		if (columnNumber == 2)
			ColumnValue2 = obj;
		else
			super.SetColumnValueCore(columnNumber, obj);
	}

	@Override
	protected void SetColumnKeyCore(int columnNumber, String val) {
		if (columnNumber == 2)
			Key2 = val;
		else
			super.SetColumnKeyCore(columnNumber, val);
	}

}
