package com.lorvotor.controls;

/**
 * How a financial indicator draws its values: joined by a line, as an area down to zero, or as a
 * column from zero for each item.
 */
public enum IndicatorDisplayType
{
	LINE,

	AREA,

	COLUMN
}
