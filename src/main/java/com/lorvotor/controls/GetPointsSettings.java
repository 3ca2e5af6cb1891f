package com.lorvotor.controls;

/**
 * Settings for collecting the points of visual data.
 */
public class GetPointsSettings
{
	private boolean _ignoreFigureStartPoint;

	public boolean getIgnoreFigureStartPoint()
	{
		return _ignoreFigureStartPoint;
	}
}
