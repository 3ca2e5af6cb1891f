/*
 * Copies an ArcSegment into plain data that serializes as a "point: ..., size: { width: ...,
 * height: ...}, ..." fragment, can be rescaled to viewport-relative units, and gives its end point
 * to a point list.
 */
package com.lorvotor.controls;

public class ArcSegmentData extends SegmentData
{
	private Point _point;
	private Size _size;
	private double _rotationAngle;
	private boolean _isLargeArc;
	private boolean _isCounterClockwise;

	public ArcSegmentData(ArcSegment seg)
	{
		setPoint(seg.getPoint());
		setSize(seg.getSize());
		setRotationAngle(seg.getRotationAngle());
		setIsLargeArc(seg.getIsLargeArc());
		// Any direction other than CLOCKWISE counts as counterclockwise, which matches
		// ArcSegment's default direction.
		setIsCounterClockwise(seg.getSweepDirection() != SweepDirection.CLOCKWISE);
	}

	@Override
	public String getType()
	{
		return "Arc";
	}

	/**
	 * The end point of the arc.
	 */
	public Point setPoint(Point value)
	{
		_point = value;
		return value;
	}

	public Point getPoint()
	{
		return _point;
	}

	/**
	 * The x and y radii of the arc.
	 */
	public Size setSize(Size value)
	{
		_size = value;
		return value;
	}

	public Size getSize()
	{
		return _size;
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

	public boolean setIsLargeArc(boolean value)
	{
		_isLargeArc = value;
		return value;
	}

	public boolean getIsLargeArc()
	{
		return _isLargeArc;
	}

	public boolean setIsCounterClockwise(boolean value)
	{
		_isCounterClockwise = value;
		return value;
	}

	public boolean getIsCounterClockwise()
	{
		return _isCounterClockwise;
	}

	@Override
	protected String serializeOverride()
	{
		// Point and Size must both be set here; an arc whose Size was never set fails on
		// getSize().getWidth().
		return "point: " + GeometryData.serializePoint(getPoint()) + ", " +
			"size: { width: " + getSize().getWidth() + ", height: " + getSize().getHeight() + "}, " +
			"rotationAngle: " + getRotationAngle() + ", " +
			"isLargeArc: " + (getIsLargeArc() ? "true" : "false") + ", " +
			"isCounterClockwise: " + (getIsCounterClockwise() ? "true" : "false");
	}

	/**
	 * Replaces the end point and the radii with new viewport-relative values; the rotation angle
	 * has no length unit and stays.
	 */
	@Override
	public void scaleByViewport(Rect viewport)
	{
		setPoint(GeometryData.scalePoint(getPoint(), viewport));
		// The radii are divided by the viewport's size and not offset by its corner: radii 20 by
		// 10 in a 200 by 100 viewport become 0.1 by 0.1.
		setSize(new Size(getSize().getWidth() / viewport._width, getSize().getHeight() / viewport._height));
	}

	/**
	 * Adds the end point only.
	 */
	@Override
	public void getPointsOverride(List__1<Point> points, GetPointsSettings opt)
	{
		// A new Point is added, so the list does not share this data's point object; opt is not
		// read.
		points.add(new Point(getPoint().getX(), getPoint().getY()));
	}
}
