package com.lorvotor.controls;

public class MathUtil
{
	/**
	 * The value held within [min, max].
	 */
	public static double clamp(double value, double min, double max)
	{
		return Math.max(min, Math.min(max, value));
	}

	public static double hypot(double x, double y)
	{
		return Math.sqrt(x * x + y * y);
	}
}
