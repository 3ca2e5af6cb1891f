package com.lorvotor.controls.util;

/**
 * Adds column 10; any other column number falls through to GridDataItem9's setters.
 */
public class GridDataItem10 extends GridDataItem9 {
	public Object ColumnValue10;
	public String Key10;

	@Override
	protected void SetColumnValueCore(int columnNumber, Object obj) {
		if (columnNumber == 10)
			ColumnValue10 = obj;
		else
			super.SetColumnValueCore(columnNumber, obj);
	}

	@Override
	protected void SetColumnKeyCore(int columnNumber, String val) {
		if (columnNumber == 10)
			Key10 = val;
		else
			super.SetColumnKeyCore(columnNumber, val);
	}

}
