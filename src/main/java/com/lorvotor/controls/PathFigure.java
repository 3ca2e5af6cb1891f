/*
 * Describes one path figure as a start point plus an ordered collection of segments, with flags
 * for whether it is closed and filled. A new figure is open and filled, has an empty segment
 * collection and has no start point until one is set.
 */
package com.lorvotor.controls;

class PathFigure
{
	private boolean _isClosed;
	private boolean _isFilled;
	private PathSegmentCollection _segments;
	private Point _startPoint;


	public PathFigure()
	{

		setSegments(new PathSegmentCollection());
		setIsClosed(false);
		setIsFilled(true);
	}

	public PathSegmentCollection setSegments(PathSegmentCollection value)
	{
		_segments = value;
		return value;
	}

	public PathSegmentCollection getSegments()
	{
		return _segments;
	}

	public Point setStartPoint(Point value)
	{
		_startPoint = value;
		return value;
	}

	public Point getStartPoint()
	{
		return _startPoint;
	}

	public boolean setIsFilled(boolean value)
	{
		_isFilled = value;
		return value;
	}

	public boolean getIsFilled()
	{
		return _isFilled;
	}

	public boolean setIsClosed(boolean value)
	{
		_isClosed = value;
		return value;
	}

	public boolean getIsClosed()
	{
		return _isClosed;
	}
}
