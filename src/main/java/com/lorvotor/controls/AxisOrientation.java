package com.lorvotor.controls;

/**
 * The direction in which an axis runs across the plot area.
 */
enum AxisOrientation
{
	HORIZONTAL,

	VERTICAL
}
