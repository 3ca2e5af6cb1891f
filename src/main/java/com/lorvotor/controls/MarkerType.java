package com.lorvotor.controls;

/**
 * The shape of a series' markers. UNSET takes the parent's type, AUTOMATIC the viewer's choice.
 */
public enum MarkerType
{
	UNSET,
	NONE,
	AUTOMATIC,
	CIRCLE,
	TRIANGLE,
	PYRAMID,
	SQUARE,
	DIAMOND,
	PENTAGON,
	HEXAGON,
	TETRAGRAM,
	PENTAGRAM,
	HEXAGRAM
}
