package com.lorvotor.controls;

/**
 * A rectangle geometry; the rect is null until set.
 */
public class RectangleGeometry extends Geometry
{
	private Rect _rect;

	public Rect setRect(Rect value)
	{
		_rect = value;
		return value;
	}

	public Rect getRect()
	{
		return _rect;
	}

	@Override
	public GeometryType getType()
	{
		return GeometryType.RECTANGLE;
	}
}
