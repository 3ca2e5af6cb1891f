/*
 * A path segment whose only data is its end point, which stays null after the no-argument
 * constructor; getType always reports LINE.
 */
package com.lorvotor.controls;

/**
 * A straight line to Point.
 */
public class LineSegment extends PathSegment
{
	private Point _point;

	public LineSegment()
	{
	}

	public LineSegment(Point point)
	{
		setPoint(point);
	}

	public Point setPoint(Point value)
	{
		_point = value;
		return value;
	}

	public Point getPoint()
	{
		return _point;
	}

	@Override
	public PathSegmentType getType()
	{
		return PathSegmentType.LINE;
	}
}
