package com.lorvotor.controls;

/**
 * A polyline's data whose points are two control points then an end point for each curve.
 */
public class PolyBezierSegmentData extends PolylineSegmentData
{
	public PolyBezierSegmentData(PolyBezierSegment seg)
	{
		super(seg.getPoints());
	}

	@Override
	public String getType()
	{
		return "PolyBezier";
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
