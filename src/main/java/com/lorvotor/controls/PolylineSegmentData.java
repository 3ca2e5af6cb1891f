/*
 * Records a polyline path segment's points for the geometry output. It keeps its own list of them,
 * writes them as a "points: " entry, scales them into a viewport and copies them out.
 */
package com.lorvotor.controls;

public class PolylineSegmentData extends SegmentData
{
	private List__1<Point> _points;

	public PolylineSegmentData(PolyLineSegment seg)
	{
		this(seg.getPoints());
	}

	/**
	 * Copies the segment's point list; the points themselves are shared until scaled.
	 */
	protected PolylineSegmentData(PointCollection points)
	{
		setPoints(new List__1<Point>(new TypeInfo(Point.class), points));
	}

	@Override
	public String getType()
	{
		return "Polyline";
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
		// No base call is made; only the point list is scaled.
		GeometryData.scalePoints(getPoints(), viewport);
	}

	@Override
	public void getPointsOverride(List__1<Point> points, GetPointsSettings opt)
	{
		// Copies go straight into the caller's single flat list.
		GeometryData.addCopies(getPoints(), points);
	}
}
