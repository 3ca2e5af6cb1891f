/*
 * Units a GridLength can use, coded 0 to 2; GridLength defaults to PIXEL.
 */
package com.lorvotor.controls;

public enum GridUnitType {
	AUTO(0),
	PIXEL(1),
	STAR(2);
	
	private int _value;
	
	private GridUnitType(int value)
	{
		this._value = value;
	}
	
	public int getValue()
	{
		return _value;
	}
	
	/**
	 * Unknown codes yield null.
	 */
	public static GridUnitType valueOf(int value)
	{
		switch (value)
		{
			case 0:
				return GridUnitType.AUTO;
			case 1:
				return GridUnitType.PIXEL;
			case 2:
				return GridUnitType.STAR;
		}
		return null;
	}
}
