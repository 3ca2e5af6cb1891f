/*
 * Two visibility states with fixed integer codes 0 and 1. valueOf(int) maps a code back and
 * returns null for any other code.
 */
package com.lorvotor.controls;

/** 
 Determines the visibility of an object.
*/
public enum Visibility
{

	VISIBLE(0),	

	COLLAPSED(1),

	;

	private int _value;
	Visibility(int value)
	{
		_value = value;
	}

	public int getValue()
	{
		return _value;
	}

	public static Visibility valueOf(int intValue)
	{
		switch (intValue)
		{
		case 0:
			return VISIBLE;
		case 1:
			return COLLAPSED;
		default:
			return null;
		}
	}
}
