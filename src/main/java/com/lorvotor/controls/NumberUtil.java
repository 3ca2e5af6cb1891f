package com.lorvotor.controls;

public class NumberUtil
{
	public static String intToString(int value)
	{
		return Integer.toString(value);
	}

	/**
	 * Whole numbers print without a fraction: 2.0 gives "2", 0.5 gives "0.5".
	 */
	public static String doubleToString(double value)
	{
		if (value == Math.rint(value) && !Double.isInfinite(value))
		{
			return Long.toString((long)value);
		}
		return Double.toString(value);
	}
}
