/*
 * Carries the range of items a category style covers (indexes, and dates when both are set), the
 * highlighting progress and the shape flags. It also holds the fill, stroke, opacity, item
 * accessor and highlighting flag that a handler may set.
 */
package com.lorvotor.controls;

import java.util.Calendar;

/**
 * The range of items a category style applies to, and the style the application may set.
 */
public class AssigningCategoryStyleEventArgsBase extends EventArgs
{
	private int _startIndex;

	public int getStartIndex()
	{
		return _startIndex;
	}

	private int _endIndex;

	public int getEndIndex()
	{
		return _endIndex;
	}

	private Calendar _startDate;

	public Calendar getStartDate()
	{
		return _startDate;
	}

	private Calendar _endDate;

	public Calendar getEndDate()
	{
		return _endDate;
	}

	public boolean getHasDateRange()
	{
		// With only one date set, there is no date range.
		return _startDate != null && _endDate != null;
	}

	/**
	 * Returns the items between two positions of the ordered items.
	 */
	private Func__3<Integer, Integer, Object[]> _getItems;
	public Func__3<Integer, Integer, Object[]> setGetItems(Func__3<Integer, Integer, Object[]> value)
	{
		_getItems = value;
		return value;
	}

	public Func__3<Integer, Integer, Object[]> getGetItems()
	{
		return _getItems;
	}

	private Brush _fill;
	public Brush setFill(Brush value)
	{
		_fill = value;
		return value;
	}

	public Brush getFill()
	{
		return _fill;
	}

	private Brush _stroke;
	public Brush setStroke(Brush value)
	{
		_stroke = value;
		return value;
	}

	public Brush getStroke()
	{
		return _stroke;
	}

	/**
	 * Opacity starts at 1, fully opaque, so a handler that sets only the colours does not fade the
	 * shapes.
	 */
	private double _opacity = 1.0;
	public double setOpacity(double value)
	{
		_opacity = value;
		return value;
	}

	public double getOpacity()
	{
		return _opacity;
	}

	private double _maxAllSeriesHighlightingProgress;

	public double getMaxAllSeriesHighlightingProgress()
	{
		return _maxAllSeriesHighlightingProgress;
	}

	private double _sumAllSeriesHighlightingProgress;

	public double getSumAllSeriesHighlightingProgress()
	{
		return _sumAllSeriesHighlightingProgress;
	}

	private boolean _highlightingHandled;
	public boolean setHighlightingHandled(boolean value)
	{
		_highlightingHandled = value;
		return value;
	}

	public boolean getHighlightingHandled()
	{
		return _highlightingHandled;
	}

	private boolean _isNegativeShape;

	public boolean getIsNegativeShape()
	{
		return _isNegativeShape;
	}

	private boolean _isThumbnail;

	public boolean getIsThumbnail()
	{
		return _isThumbnail;
	}
}
