package com.lorvotor.controls;

/**
 * The direction in which an axis runs across the plot area.
 */
enum AxisOrientation
{
	HORIZONTAL,

	VERTICAL,

	/**
	 * Round a circle, as an angle axis does.
	 */
	ANGULAR
}
