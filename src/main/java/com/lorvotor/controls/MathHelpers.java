package com.lorvotor.controls;

public class MathHelpers
{
	/**
	 * The logarithm of value to the given base.
	 */
	public static double logBase(double value, double base)
	{
		return Math.log(value) / Math.log(base);
	}
}
