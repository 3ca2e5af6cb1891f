/*
 * Gives each tooltip placement in a category series block a fixed integer code from 0 to 4.
 */
package com.lorvotor.controls;

/** 
 display location of tooltip in the category series block
*/

public enum CategoryTooltipLayerPosition
{
	AUTO(0),
	OUTSIDESTART(1),
	INSIDESTART(2),
	INSIDEEND(3),
	OUTSIDEEND(4);

	private int _value;
	CategoryTooltipLayerPosition(int value)
	{
		_value = value;
	}

	public int getValue()
	{
		return _value;
	}

	/**
	 * Reverses getValue; a code outside 0 to 4 yields null rather than an exception.
	 */
	public static CategoryTooltipLayerPosition valueOf(int value)
	{
		switch (value)
		{
			case 0:
				return AUTO;
			case 1:
				return OUTSIDESTART;
			case 2:
				return INSIDESTART;
			case 3:
				return INSIDEEND;
			case 4:
				return OUTSIDEEND;
		}
		return null;
	}
}
