/*
 * Holds a point, an untyped owner item and a second point for column values. The column values
 * start at (0, 0), while the point and owner stay null until they are set.
 */
package com.lorvotor.controls;

class OwnedPoint
{
	private Point _columnValues;
	private Object _ownerItem;
	private Point _point;


	public OwnedPoint()
	{

		setColumnValues(new Point(0, 0));
	}

	public Point setPoint(Point value)
	{
		_point = value;
		return value;
	}

	public Point getPoint()
	{
		return _point;
	}

	public Object setOwnerItem(Object value)
	{
		_ownerItem = value;
		return value;
	}

	public Object getOwnerItem()
	{
		return _ownerItem;
	}

	public Point setColumnValues(Point value)
	{
		_columnValues = value;
		return value;
	}

	public Point getColumnValues()
	{
		return _columnValues;
	}
}
