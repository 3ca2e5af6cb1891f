/*
 * Lifecycle states a grid cell view passes through, with integer codes that valueOf maps back.
 */
package com.lorvotor.controls;

/**
 * @exclude
 * Enum for the possible Cell states.
 *
 */
public enum CellStates
{
	NEW(0),
	RECYCLED(1),
	INVIEW(2);
	
	private int _value;
	
	private CellStates(int value)
	{
		this._value = value;
	}
	
	public int getValue()
	{
		return this._value;
	}
	
	public static CellStates valueOf(int value)
	{
		switch (value)
		{
		case 0:
			return NEW;
		case 1: 
			return RECYCLED;
		case 2:
			return INVIEW;
		}
		// Unknown codes give null.
		return null;
	}
}
