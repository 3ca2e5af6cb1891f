package com.lorvotor.controls;

/**
 * Where an axis label is anchored along its axis, in viewport pixels.
 */
class LabelPosition
{
	public LabelPosition(double value)
	{
		_value = value;
	}

	private double _value;
	public double getValue()
	{
		return _value;
	}
}
