package com.lorvotor.controls;

import com.lorvotor.graphics.Rect;

/**
 * What a window, actual window or grid area listener gets: the rectangle before and after the
 * change.
 */
public class RectChangedEvent
{
	private Rect _oldRect;
	public Rect getOldRect()
	{
		return _oldRect;
	}
	Rect setOldRect(Rect value)
	{
		_oldRect = value;
		return value;
	}

	private Rect _newRect;
	public Rect getNewRect()
	{
		return _newRect;
	}
	Rect setNewRect(Rect value)
	{
		_newRect = value;
		return value;
	}
}
