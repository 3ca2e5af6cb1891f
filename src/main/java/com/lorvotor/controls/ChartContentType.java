/*
 * Names the three content groups the chart tracks, each with a fixed int code; valueOf(int) maps
 * 0, 1 and 2 back to them and returns null for any other number.
 */
package com.lorvotor.controls;

enum ChartContentType
{
	SERIES(0),
	AXIS(1),
	BACKGROUND(2);

	private int _value;

	ChartContentType(int value)
	{
		this._value = value;
	}

	public int getValue()
	{
		return this._value;
	}

	public static ChartContentType valueOf(int value)
	{
		ChartContentType type;
		switch (value)
		{
			case 0:
				type = SERIES;
				break;

			case 1:
				type = AXIS;
				break;

			case 2:
				type = BACKGROUND;
				break;

			default:
				type = null;
		}
		return type;
	}
}
