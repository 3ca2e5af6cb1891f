package com.lorvotor.controls;

/**
 * A mutable pair of x and y coordinates. A new Point() is at (0, 0).
 */
public class Point
{
	private double _x;
	private double _y;

	public Point()
	{
	}

	public Point(double x, double y)
	{
		setX(x);
		setY(y);
	}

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
