package com.lorvotor.controls;

/**
 * Raised when a series or an axis asks to be rendered; tells whether the render is animated.
 */
public class RenderRequestedEventArgs extends EventArgs
{
	private boolean _animate;
	public boolean setAnimate(boolean value)
	{
		_animate = value;
		return value;
	}
	public boolean getAnimate()
	{
		return _animate;
	}
}
