/*
 * Stores the two offsets a translation applies; each setter returns the value it was given.
 */
package com.lorvotor.controls;

/**
 * Offset by X and Y.
 */
public class TranslateTransform extends Transform
{
	private double _x;
	private double _y;

	public double setX(double value)
	{
		_x = value;
		return value;
	}

	public double getX()
	{
		return _x;
	}

	public double setY(double value)
	{
		_y = value;
		return value;
	}

	public double getY()
	{
		return _y;
	}
}
