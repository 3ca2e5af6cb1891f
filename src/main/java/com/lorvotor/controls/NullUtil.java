package com.lorvotor.controls;

/**
 * Equality of nullable numbers: two nulls are equal, a null and a number are not, and two numbers
 * compare by value.
 */
public class NullUtil
{
	public static boolean nullableEquals(Number a, Number b)
	{
		if (a == null || b == null)
		{
			return a == b;
		}
		return a.doubleValue() == b.doubleValue();
	}

	public static boolean nullableNotEquals(Number a, Number b)
	{
		return !nullableEquals(a, b);
	}
}
