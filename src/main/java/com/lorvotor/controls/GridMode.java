/*
 * Three modes coded 0 to 2; valueOf turns a code back into its mode and returns null for any code
 * outside that range.
 */
package com.lorvotor.controls;

public enum GridMode {
	NONE(0),
	BEFORESERIES(1),
	BEHINDSERIES(2);
	
	private int _value;
	
	private GridMode(int value)
	{
		this._value = value;
	}
	
	public int getValue()
	{
		return _value;
	}
	
	public static GridMode valueOf(int value)
	{
		switch (value)
		{
			case 0:
				return GridMode.NONE;
			case 1:
				return GridMode.BEFORESERIES;
			case 2:
				return GridMode.BEHINDSERIES;
		}
		return null;
	}
}
