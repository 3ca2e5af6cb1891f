package com.lorvotor.controls;

/**
 * A range of a BulletGraphView: a band over the part of the scale from the start value to the end
 * value, filled with the brush and outlined with the outline. The settings live in a
 * XamLinearGraphRangeImplementation.
 */
public class LinearGraphRange
{
	private final XamLinearGraphRangeImplementation _implementation = new XamLinearGraphRangeImplementation();

	XamLinearGraphRangeImplementation getImplementation()
	{
		return _implementation;
	}

	public double setStartValue(double value)
	{
		return _implementation.setStartValue(value);
	}

	public double setEndValue(double value)
	{
		return _implementation.setEndValue(value);
	}

	/**
	 * The range keeps a converted copy, so a later change of the brush's colour does not reach it.
	 */
	public com.lorvotor.graphics.Brush setBrush(com.lorvotor.graphics.Brush value)
	{
		_implementation.setBrush(APIConverters.convertBrush(value));
		return value;
	}

	public com.lorvotor.graphics.Brush setOutline(com.lorvotor.graphics.Brush value)
	{
		_implementation.setOutline(APIConverters.convertBrush(value));
		return value;
	}
}
