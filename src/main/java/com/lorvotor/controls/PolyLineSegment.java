package com.lorvotor.controls;

/**
 * Straight lines through each point in turn.
 */
public class PolyLineSegment extends PathSegment
{
	private final PointCollection _points = new PointCollection();

	public PointCollection getPoints()
	{
		return _points;
	}

	@Override
	public PathSegmentType getType()
	{
		return PathSegmentType.POLYLINE;
	}
}
