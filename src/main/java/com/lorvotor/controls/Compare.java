package com.lorvotor.controls;

public class Compare
{
	/**
	 * Negative, zero or positive as a is less than, equal to or greater than b.
	 */
	public static int compare(double a, double b)
	{
		return Double.compare(a, b);
	}
}
