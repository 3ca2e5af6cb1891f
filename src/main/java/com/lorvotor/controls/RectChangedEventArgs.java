/*
 * Holds a rectangle change's old and new value, fixed by the constructor, with no setters.
 */
package com.lorvotor.controls;

class RectChangedEventArgs extends EventArgs
{
	public RectChangedEventArgs(Rect oldRect, Rect newRect)
	{
		_oldRect = oldRect;
		_newRect = newRect;
	}

	private Rect _oldRect;
	public Rect getOldRect()
	{
		return _oldRect;
	}

	private Rect _newRect;
	public Rect getNewRect()
	{
		return _newRect;
	}
}
