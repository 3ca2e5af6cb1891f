package com.lorvotor.controls;

/**
 * Maps between the window, a rect in unit coordinates, and the viewport in pixels: the window's
 * left edge goes to the viewport's left edge and its width to the viewport's width. For example,
 * with window (0.5, 0, 0.5, 1) and viewport (0, 0, 200, 100), x 0.75 maps to 100.
 */
public class ViewportUtils
{
	public static double transformXToViewport(double x, Rect windowRect, Rect viewportRect)
	{
		return viewportRect._left + viewportRect._width * (x - windowRect._left) / windowRect._width;
	}

	public static double transformYToViewport(double y, Rect windowRect, Rect viewportRect)
	{
		return viewportRect._top + viewportRect._height * (y - windowRect._top) / windowRect._height;
	}

	public static double transformXToViewportLength(double length, Rect windowRect, Rect viewportRect)
	{
		return length * viewportRect._width / windowRect._width;
	}

	public static double transformYToViewportLength(double length, Rect windowRect, Rect viewportRect)
	{
		return length * viewportRect._height / windowRect._height;
	}

	public static double transformXFromViewportLength(double length, Rect windowRect, Rect viewportRect)
	{
		return length * windowRect._width / viewportRect._width;
	}
}
