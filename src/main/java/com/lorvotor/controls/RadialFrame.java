package com.lorvotor.controls;

/**
 * One prepared picture of a radial series: a bucket per group of items, {category index, min,
 * max} as the data has them, unscaled; the series scales them through its axes when it draws.
 * Frames blend as category frames do.
 */
public class RadialFrame extends CategoryFrame
{
	public RadialFrame()
	{
		super(3);
	}
}
