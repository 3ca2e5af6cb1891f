package com.lorvotor.controls;

/**
 * Where an axis puts its labels: outside the plot area, taking space from it, or inside it next
 * to the axis line.
 */
public enum AxisLabelsLocation
{
	OUTSIDETOP,

	OUTSIDEBOTTOM,

	OUTSIDELEFT,

	OUTSIDERIGHT,

	INSIDETOP,

	INSIDEBOTTOM,

	INSIDELEFT,

	INSIDERIGHT
}
