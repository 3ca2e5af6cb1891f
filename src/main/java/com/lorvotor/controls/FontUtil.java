/*
 * Font descriptors here are strings of the form family;size, and getFontInfo is the one parser
 * that getFontSize, getFontWithNewFontSize and getCurrentFontHeight build on. Size defaults to 12
 * sp converted to pixels and family defaults to Verdana. measureString turns a descriptor into an
 * Android Paint and reports the bounds of the text.
 */
package com.lorvotor.controls;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

class FontUtil
{
	public static double getPixelFontSize(double size)
	{
		// Converts scaled pixels to pixels with the system display metrics, so the result depends
		// on the device's density and font scale.
		return Double.valueOf(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float)size, Resources.getSystem().getDisplayMetrics()));
	}

	public static double getCurrentFontHeight(Object container, String font)
	{
		double fontSize = getFontSize(font);
 		float spValue = (float)fontSize;
 		double height = spValue;
		
		if (font.contains(";"))
 		{
			String[] vals = StringHelper.split(font, ';');
			String s = vals[0];
 			float f = (float)Double.parseDouble(vals[1]);
 		}

		// The height returned is the size that getFontSize parsed from the descriptor.
		return height;
	}

	public static Rect measureString(String text, String font)
	{
		double fontSize = getFontSize(font);
 		float spValue = (float)fontSize;
 		float textSize = spValue;
 		String fontFamily = "Verdana";
		Rect.getEmpty();


		// Without a semicolon the family stays Verdana and the size is the default that
		// getFontSize returned.
		if (font.contains(";"))
		{
			String[] vals = StringHelper.split(font, ';');
			fontFamily = vals[0];
			spValue = (float)Double.parseDouble(vals[1]);
			textSize = spValue;
		}
		
		Paint paint = new Paint();
		paint.setTypeface(Typeface.create(fontFamily, android.graphics.Typeface.NORMAL));
		paint.setTextSize(textSize);
		android.graphics.Rect rect = new android.graphics.Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		
		// Passes left, top, width and height: an Android rect of left 1, top -10, right 41, bottom
		// 3 gives 1, -10, 40, 13.
		Rect bounds = new Rect(rect.left, rect.top, rect.width(), rect.height());

		return bounds;
	}

	public static String getFont(Object container)
	{
		ComponentContainer cont = (ComponentContainer)container;
		String font = cont.getCurrentFont();

		return font;
	}

	// Parses a "family;size" font descriptor into a FontInfo.
	public static FontInfo getFontInfo(FrameworkElement tb, Object fontDescriptor)
	{
		FontInfo fi = new FontInfo();
		double spValue = getPixelFontSize(12);
		String family = "Verdana";

		String font = (String)fontDescriptor;

		// A null descriptor falls back to Verdana at the default size.
		if (font == null)
		{
			font = family + ";" + spValue;
		}

		if (font.contains(";"))
 		{
			String[] vals = StringHelper.split(font, ';');
			// The text after the first semicolon is parsed as a double and narrowed through float,
			// so "Arial;14.5" gives Arial at 14.5; a non-numeric size throws
			// NumberFormatException.
			spValue = (float)Double.parseDouble(vals[1]);
			family = vals[0];
 		}
		else
		{
			// Without a semicolon the whole string is the family and the size stays the 12 sp
			// default.
			family = font;
		}
		fi.setFontFamily(family);
		fi.setFontSize(spValue);
		fi.setFontWeight("Normal");
		fi.setFontStyle("Normal");

		return fi;
	}

	public static String getDefaultFont()
	{
		double spValue = getPixelFontSize(12);
		String family = "Verdana";

		return family + ";" + spValue;
	}

	public static double getFontSize(String _font)
	{
		FontInfo info = getFontInfo(null, _font);
 		return info.getFontSize();
	}

	public static String getFontWithNewFontSize(String _font, double _fontSize)
	{
		FontInfo info = getFontInfo(null, _font);
 		// Keeps the family and replaces the size, so ("Arial;12", 20) gives "Arial;20.0".
 		String newFont = info.getFontFamily() + ";" + _fontSize;

		return newFont;
	}
}
