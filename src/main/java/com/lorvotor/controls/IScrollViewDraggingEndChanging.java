package com.lorvotor.controls;

import android.graphics.Point;

/**
 * Picks where a fling settles: given the start, the natural end and the velocity, it returns the
 * scroll offset to end on instead.
 */
public interface IScrollViewDraggingEndChanging
{
	Point scrollViewWillEndDragging(int startX, int startY, int endX, int endY, int velocityX, int velocityY);
}
