package com.lorvotor.controls;

/**
 * The kind of a Geometry, as returned by getType.
 */
public enum GeometryType
{
	GROUP,
	LINE,
	RECTANGLE,
	PATH
}
