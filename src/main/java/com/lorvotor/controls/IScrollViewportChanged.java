package com.lorvotor.controls;

/**
 * Told the visible rectangle, in content coordinates, whenever the scroll view scrolls.
 */
public interface IScrollViewportChanged
{
	void onScrollViewportChanged(int left, int top, int right, int bottom);
}
