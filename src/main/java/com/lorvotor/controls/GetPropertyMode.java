/*
 * Maps the single mode TRADITIONALREFLECTION to and from the integer 0. valueOf(int) returns null
 * for any other integer rather than throwing.
 */
package com.lorvotor.controls;

public enum GetPropertyMode
{
	TRADITIONALREFLECTION(0);
	
	private int _value;
	private GetPropertyMode(int value)
	{
		_value = value;
	}
	
	public int getValue()
	{
		return _value;
	}
	
	public static GetPropertyMode valueOf(int value)
	{		
		GetPropertyMode returnValue;
		
		switch (value)
		{
			case 0:
				returnValue = GetPropertyMode.TRADITIONALREFLECTION;
				break;
			default:
				returnValue = null;
				break;
		}
					
		return returnValue;
	}
	
	
}
