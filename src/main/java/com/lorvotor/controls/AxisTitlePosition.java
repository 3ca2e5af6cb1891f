package com.lorvotor.controls;

public enum AxisTitlePosition
{
	/**
	Title position is chosen automatically
	*/
	AUTO(0),
	/**
	Title is rendered on the left side of the axis
	*/
	LEFT(1),
	/**
	Title is rendered on the right side of the axis
	*/
	RIGHT(2),
	/**
	Title is rendered at the top of the axis
	*/
	TOP(3),
	/**
	Title is rendered at the bottom of the axis
	*/
	BOTTOM(4);

	private int _value;
	private AxisTitlePosition(int value) { this._value = value; }
	public int getValue() { return this._value; }
	
	/**
	 * Inverse of getValue for 0 to 4. Any other int returns null instead of throwing, so switching
	 * on the result would fail.
	 */
	public static AxisTitlePosition valueOf(int value)
	{
		switch (value)
		{		
		case 0:
			return AUTO;		
		case 1:
			return LEFT;		
		case 2:
			return RIGHT;		
		case 3:
			return TOP;		
		case 4:
			return BOTTOM;		
		default: return null;
		}
	}
}
