/*
 * Carries a LineSegment's end point for serialization and scaling: the constructor takes the
 * segment's point object, serializeOverride writes it after "point: " through GeometryData, and
 * getPointsOverride hands out a copy.
 */
package com.lorvotor.controls;

public class LineSegmentData extends SegmentData
{
	private Point _point;

	public LineSegmentData(LineSegment seg)
	{
		setPoint(seg.getPoint());
	}

	@Override
	public String getType()
	{
		return "Line";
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
	protected String serializeOverride()
	{
		return "point: " + GeometryData.serializePoint(getPoint());
	}

	/**
	 * Replaces the end point with a new viewport-relative point.
	 */
	@Override
	public void scaleByViewport(Rect viewport)
	{
		setPoint(GeometryData.scalePoint(getPoint(), viewport));
	}

	@Override
	public void getPointsOverride(List__1<Point> points, GetPointsSettings opt)
	{
		// Adds a new Point object, so the list never shares this segment's point.
		points.add(new Point(getPoint().getX(), getPoint().getY()));
	}
}
