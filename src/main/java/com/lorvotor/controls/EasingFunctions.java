package com.lorvotor.controls;

public class EasingFunctions
{
	/**
	 * Cubic easing in and out over [0, 1]: slow at both ends, fastest in the middle.
	 */
	public static double cubicEase(double time)
	{
		return time < 0.5 ? 4 * time * time * time : 1 - Math.pow(-2 * time + 2, 3) / 2;
	}
}
