package com.lorvotor.controls;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Converts between device-independent units and device pixels with the system display metrics:
 * dp for lengths, sp for font sizes.
 */
public class DeviceUtils
{
	private static DisplayMetrics getMetrics()
	{
		return Resources.getSystem().getDisplayMetrics();
	}

	/**
	 * dp to pixels: 10 at density 2 gives 20.
	 */
	public static double toPixelUnits(double value)
	{
		return value * getMetrics().density;
	}

	/**
	 * Pixels to dp.
	 */
	public static double fromPixelUnits(double value)
	{
		return value / getMetrics().density;
	}

	/**
	 * Every edge and size of the rectangle from pixels to dp, as a new Rect.
	 */
	public static Rect fromPixelUnits(Rect rect)
	{
		return new Rect(fromPixelUnits(rect._left), fromPixelUnits(rect._top), fromPixelUnits(rect._width), fromPixelUnits(rect._height));
	}

	/**
	 * Pixels to sp, through the scaled density that holds the user's font scale.
	 */
	public static double fromFontPixelUnits(double value)
	{
		return value / getMetrics().scaledDensity;
	}
}
