package com.lorvotor.graphics;

/**
 * A point given by its x and y coordinates.
 */
public class Point
{
	private double _x;
	private double _y;

	public Point(double x, double y)
	{
		this._x = x;
		this._y = y;
	}

	public double getX()
	{
		return this._x;
	}

	public double getY()
	{
		return this._y;
	}
}
