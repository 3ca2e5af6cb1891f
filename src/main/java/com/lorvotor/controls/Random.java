package com.lorvotor.controls;

/**
 * A pseudo-random number source.
 */
public class Random
{
	private final java.util.Random _inner = new java.util.Random();

	/**
	 * A whole number from 0 up to, not including, maxValue.
	 */
	public int next(int maxValue)
	{
		return _inner.nextInt(maxValue);
	}

	public double nextDouble()
	{
		return _inner.nextDouble();
	}
}
