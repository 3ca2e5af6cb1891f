package com.lorvotor.controls;

/**
 * A series that draws a trend line of the given type.
 */
public interface IHasTrendline
{
	TrendLineType getTrendLineType();
}
