package com.lorvotor.controls;

/**
 * An elliptical arc to Point, with radii Size (width is the x radius, height the y radius) and
 * the ellipse turned by RotationAngle degrees. A new arc is small (IsLargeArc false), unrotated
 * and counterclockwise; Point and Size are null until set.
 */
public class ArcSegment extends PathSegment
{
	private Point _point;
	private Size _size;
	private boolean _isLargeArc;
	private double _rotationAngle;
	private SweepDirection _sweepDirection = SweepDirection.COUNTERCLOCKWISE;

	public Point setPoint(Point value)
	{
		_point = value;
		return value;
	}

	public Point getPoint()
	{
		return _point;
	}

	public Size setSize(Size value)
	{
		_size = value;
		return value;
	}

	public Size getSize()
	{
		return _size;
	}

	public boolean setIsLargeArc(boolean value)
	{
		_isLargeArc = value;
		return value;
	}

	public boolean getIsLargeArc()
	{
		return _isLargeArc;
	}

	public double setRotationAngle(double value)
	{
		_rotationAngle = value;
		return value;
	}

	public double getRotationAngle()
	{
		return _rotationAngle;
	}

	public SweepDirection setSweepDirection(SweepDirection value)
	{
		_sweepDirection = value;
		return value;
	}

	public SweepDirection getSweepDirection()
	{
		return _sweepDirection;
	}

	@Override
	public PathSegmentType getType()
	{
		return PathSegmentType.ARC;
	}
}
