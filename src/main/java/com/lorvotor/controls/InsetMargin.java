/*
 * Holds four integer margins, one per side, whose setters return the value they assign.
 * Constructors create all sides zero, a horizontal and vertical pair, or four explicit sides.
 */
package com.lorvotor.controls;

public class InsetMargin
{
	private int _bottom;
	private int _left;
	private int _right;
	private int _top;

	public int setTop(int value)
	{
		_top = value;
		return value;
	}
	public int getTop()
	{
		return _top;
	}

	public int setLeft(int value)
	{
		_left = value;
		return value;
	}
	public int getLeft()
	{
		return _left;
	}

	public int setBottom(int value)
	{
		_bottom = value;
		return value;
	}
	public int getBottom()
	{
		return _bottom;
	}

	public int setRight(int value)
	{
		_right = value;
		return value;
	}
	public int getRight()
	{
		return _right;
	}

    public boolean getIsEmpty()
    {
		// The non-short-circuit & evaluates all four getters; the result is true only when every
		// side is 0.
		return this.getTop() == 0 & this.getLeft() == 0 & this.getRight() == 0 & this.getBottom() == 0;
    }

	public InsetMargin()
	{
		setTop(0);
		setLeft(0);
		setBottom(0);
		setRight(0);
	}

	/**
	 * The horizontal value goes to left and right, the vertical value to top and bottom.
	 */
	public InsetMargin(int horizontalMargins, int verticalMargins)
	{
		setTop(verticalMargins);
		setLeft(horizontalMargins);
		setBottom(verticalMargins);
		setRight(horizontalMargins);
	}

	/**
	 * The argument order is left, top, right, bottom.
	 */
	public InsetMargin(int left, int top, int right, int bottom)
	{
		setLeft(left);
		setTop(top);
		setRight(right);
		setBottom(bottom);
	}
}
