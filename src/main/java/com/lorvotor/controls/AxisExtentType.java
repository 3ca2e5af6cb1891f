package com.lorvotor.controls;

/**
 * How a smart axis label panel reads its extents: as pixels, or as a percentage of the chart's
 * viewport height.
 */
public enum AxisExtentType
{
	PIXEL,

	PERCENT
}
