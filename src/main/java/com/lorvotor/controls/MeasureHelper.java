package com.lorvotor.controls;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Converts barcode lengths between millimetres and device pixels with the physical resolution
 * of the display, which may differ between the X and Y directions.
 */
public class MeasureHelper
{
	private static final double MillimetersPerInch = 25.4;

	private static DisplayMetrics getMetrics()
	{
		return Resources.getSystem().getDisplayMetrics();
	}

	/**
	 * Millimetres to pixels across: 25.4 mm at 320 dpi gives 320.
	 */
	public static double getXPixels(double millimeters)
	{
		return millimeters * getMetrics().xdpi / MillimetersPerInch;
	}

	public static double getYPixels(double millimeters)
	{
		return millimeters * getMetrics().ydpi / MillimetersPerInch;
	}

	/**
	 * Pixels across to millimetres, the inverse of getXPixels.
	 */
	public static double getXMilimeters(double pixels)
	{
		return pixels * MillimetersPerInch / getMetrics().xdpi;
	}
}
