package com.lorvotor.controls;

/**
 * Internal twin of com.lorvotor.graphics.Rect, with the same semantics. Callers read the fields
 * directly; they are changed only through the constructors and setters, which keep x equal to
 * left, y equal to top, right = left + width and bottom = top + height.
 */
public class Rect
{
	double _x;
	double _y;
	double _left;
	double _top;
	double _right;
	double _bottom;
	double _width;
	double _height;

	public Rect(double x, double y, double width, double height)
	{
		_x = _left = x;
		_y = _top = y;
		_width = width;
		_height = height;
		_right = x + width;
		_bottom = y + height;
	}

	/**
	 * A new instance on every call, at infinite position with negative-infinite size.
	 */
	public static Rect getEmpty()
	{
		return new Rect(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
	}

	/**
	 * Only a negative width counts as empty, so a rect of zero size is not empty.
	 */
	public boolean getIsEmpty()
	{
		return _width < 0;
	}

	/**
	 * Moves the rect horizontally; the width is kept.
	 */
	public double setX(double value)
	{
		_x = _left = value;
		_right = _left + _width;
		return value;
	}

	/**
	 * Moves the rect vertically; the height is kept.
	 */
	public double setY(double value)
	{
		_y = _top = value;
		_bottom = _top + _height;
		return value;
	}

	/**
	 * Keeps left fixed and moves right.
	 */
	public double setWidth(double value)
	{
		_width = value;
		_right = _left + _width;
		return value;
	}

	public double getWidth()
	{
		return _width;
	}

	/**
	 * Keeps top fixed and moves bottom.
	 */
	public double setHeight(double value)
	{
		_height = value;
		_bottom = _top + _height;
		return value;
	}

	public double getHeight()
	{
		return _height;
	}

	public double getLeft()
	{
		return _left;
	}

	public double getTop()
	{
		return _top;
	}

	/**
	 * Edges that only touch count as intersecting. An empty rect intersects nothing.
	 */
	public boolean intersectsWith(Rect rect)
	{
		if (getIsEmpty() || rect.getIsEmpty())
		{
			return false;
		}
		return rect._left <= _right && rect._right >= _left && rect._top <= _bottom && rect._bottom >= _top;
	}

	/**
	 * True when rect lies wholly inside this one, edges included. An empty rect neither contains
	 * nor is contained.
	 */
	public boolean containsRect(Rect rect)
	{
		if (getIsEmpty() || rect.getIsEmpty())
		{
			return false;
		}
		return _left <= rect._left && _top <= rect._top && _right >= rect._right && _bottom >= rect._bottom;
	}
}
