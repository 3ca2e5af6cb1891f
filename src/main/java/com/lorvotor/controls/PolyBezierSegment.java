package com.lorvotor.controls;

/**
 * A chain of cubic Bezier curves: each run of three points is two control points and an end
 * point.
 */
public class PolyBezierSegment extends PathSegment
{
	private final PointCollection _points = new PointCollection();

	public PointCollection getPoints()
	{
		return _points;
	}

	@Override
	public PathSegmentType getType()
	{
		return PathSegmentType.POLYBEZIER;
	}
}
