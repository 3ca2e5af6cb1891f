package com.lorvotor.graphics;

/**
 * The kinds of public brush.
 */
public enum BrushType
{
	SOLID_COLOR,
	RADIAL_GRADIENT
}
