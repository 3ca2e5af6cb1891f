/*
 * An immutable width and height; the constructor accepts any doubles, zero or negative included,
 * without checks.
 */
package com.lorvotor.graphics;

/**
 * A width and a height.
 */
public class Size
{
	private double _width;
	private double _height;

	public Size(double width, double height)
	{
		this._width = width;
		this._height = height;
	}

	public double getWidth()
	{
		return this._width;
	}

	public double getHeight()
	{
		return this._height;
	}
}
