package com.lorvotor.controls;

/**
 * The direction in which an arc is drawn, as seen on screen.
 */
public enum SweepDirection
{
	COUNTERCLOCKWISE,
	CLOCKWISE
}
