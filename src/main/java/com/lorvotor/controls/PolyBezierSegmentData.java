package com.lorvotor.controls;

public class PolyBezierSegmentData extends SegmentData
{
	private List__1<Point> _points;

	/**
	 * Copies the segment's point list: two control points then an end point for each curve.
	 */
	public PolyBezierSegmentData(PolyBezierSegment seg)
	{
		setPoints(new List__1<Point>(new TypeInfo(Point.class), seg.getPoints()));
	}

	@Override
	public String getType()
	{
		return "PolyBezier";
	}

	public List__1<Point> setPoints(List__1<Point> value)
	{
		_points = value;
		return value;
	}

	public List__1<Point> getPoints()
	{
		return _points;
	}

	@Override
	protected String serializeOverride()
	{
		return "points: " + GeometryData.serializePoints(getPoints());
	}

	@Override
	public void scaleByViewport(Rect viewport)
	{
		GeometryData.scalePoints(getPoints(), viewport);
	}

	/**
	 * Adds only the curves' end points, every third point, since the control points are off the
	 * path.
	 */
	@Override
	public void getPointsOverride(List__1<Point> points, GetPointsSettings opt)
	{
		for (int i = 2; i < getPoints().getCount(); i += 3)
		{
			points.add(new Point(getPoints().inner[i].getX(), getPoints().inner[i].getY()));
		}
	}
}
