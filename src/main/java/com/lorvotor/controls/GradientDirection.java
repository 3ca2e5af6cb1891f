/*
 * Maps five gradient directions to the integers 0 through 4 in declaration order. valueOf(int)
 * turns each integer back into its constant and returns null for any value outside that range.
 */
package com.lorvotor.controls;

public enum GradientDirection
{
	TOPBOTTOM(0),
	BOTTOMTOP(1),
	LEFTRIGHT(2),
	RIGHTLEFT(3),
	RADIAL(4);
	
	private int _value;
	private GradientDirection(int value)
	{
		_value = value;
	}
	
	public int getValue()
	{
		return _value;
	}
	
	public static GradientDirection valueOf(int value)
	{		
		GradientDirection returnValue;
		
		switch (value)
		{
			case 0:
				returnValue = GradientDirection.TOPBOTTOM;
				break;
			case 1:
				returnValue = GradientDirection.BOTTOMTOP;
				break;
			case 2:
				returnValue = GradientDirection.LEFTRIGHT;
				break;
			case 3:
				returnValue = GradientDirection.RIGHTLEFT;
				break;
			case 4:
				returnValue = GradientDirection.RADIAL;
				break;
			default:
				returnValue = null;
		}
					
		return returnValue;
	}
	
}
