package com.lorvotor.controls;

/**
 * An open line through its points; starts with no points.
 */
public class Polyline extends Shape
{
	private PointCollection _points = new PointCollection();

	public PointCollection setPoints(PointCollection value)
	{
		_points = value;
		return value;
	}

	public PointCollection getPoints()
	{
		return _points;
	}
}
