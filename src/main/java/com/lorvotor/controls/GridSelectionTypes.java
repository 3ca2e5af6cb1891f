/*
 * Selection kinds none, cell or row, each with a fixed integer code from 0 to 2.
 */
package com.lorvotor.controls;

public enum GridSelectionTypes {
	NONE(0),
	CELL(1),
	ROW(2);
	
	private int _value;
	
	private GridSelectionTypes(int value)
	{
		this._value = value;
	}
	
	public int getValue()
	{
		return _value;
	}
	
	/**
	 * Returns null for any code other than 0, 1 or 2.
	 */
	public static GridSelectionTypes valueOf(int value)
	{
		switch (value)
		{
			case 0:
				return GridSelectionTypes.NONE;
			case 1:
				return GridSelectionTypes.CELL;
			case 2:
				return GridSelectionTypes.ROW;
		}
		return null;
	}
}
