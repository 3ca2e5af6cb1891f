package com.lorvotor.controls;

/**
 * Settings for collecting the points of visual data.
 */
public class GetPointsSettings
{
	private boolean _ignoreFigureStartPoint;

	/**
	 * When true, a path figure's start point is left out of its point list.
	 */
	public boolean setIgnoreFigureStartPoint(boolean value)
	{
		_ignoreFigureStartPoint = value;
		return value;
	}

	public boolean getIgnoreFigureStartPoint()
	{
		return _ignoreFigureStartPoint;
	}
}
