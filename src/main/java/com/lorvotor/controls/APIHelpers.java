package com.lorvotor.controls;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit helpers for the public views. A unit is one of the TypedValue.COMPLEX_UNIT_* codes
 * (0 px, 1 dip, 2 sp, 3 pt, 4 in, 5 mm), read with the system display metrics.
 */
public class APIHelpers
{
	/**
	 * The value in the given unit as device pixels: toPixelUnits(2, 12) is 12sp in pixels.
	 */
	public static double toPixelUnits(int unit, double value)
	{
		return TypedValue.applyDimension(unit, (float)value, Resources.getSystem().getDisplayMetrics());
	}

	/**
	 * Margins, extents and thicknesses take the same conversion as font sizes; their setters
	 * default to dip where font sizes default to sp.
	 */
	public static double toMarginPixelUnits(int unit, double value)
	{
		return toPixelUnits(unit, value);
	}

	/**
	 * The default font size, 12sp, in pixels.
	 */
	public static double get12FontSize()
	{
		return toPixelUnits(TypedValue.COMPLEX_UNIT_SP, 12);
	}

	/**
	 * The size in pixels from a "family;size" text style.
	 */
	public static double getFontSize(String style)
	{
		return FontUtil.getFontSize(style);
	}
}
