/*
 * A geometry made of a single line between a start point and an end point, whose type is reported
 * as LINE.
 */
package com.lorvotor.controls;

class LineGeometry extends Geometry {
	private Point _startPoint;
	public Point setStartPoint(Point value) { return (_startPoint = value); }
	public Point getStartPoint() { return _startPoint; }
	
	private Point _endPoint;
	public Point setEndPoint(Point value) { return (_endPoint = value); }
	public Point getEndPoint() { return _endPoint; }
	
	@Override
	public GeometryType getType() { return GeometryType.LINE; }
}
