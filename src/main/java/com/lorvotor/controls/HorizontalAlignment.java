package com.lorvotor.controls;

/**
 * Horizontal alignment of an element within its container.
 */
public enum HorizontalAlignment
{
	LEFT,
	CENTER,
	RIGHT,
	STRETCH
}
