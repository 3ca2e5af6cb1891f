/*
 * Walks the format's {n} places with a regex and puts args[n] in each one; other text, such as
 * {x}, is copied unchanged.
 */
package com.lorvotor.controls;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills the numbered places {0}, {1}, ... of a format with its arguments; numbers are written in
 * the locale given.
 */
public class FormatHelper
{
	private static final Pattern _place = Pattern.compile("\\{(\\d+)\\}");

	public static String format(String format, Object... args)
	{
		return format(Locale.getDefault(), format, args);
	}

	public static String format(Locale locale, String format, Object... args)
	{
		Matcher m = _place.matcher(format);
		StringBuffer sb = new StringBuffer();
		while (m.find())
		{
			// An n past the end of args throws ArrayIndexOutOfBoundsException, and a null argument
			// prints as "null".
			Object arg = args[Integer.parseInt(m.group(1))];
			String text = arg instanceof Number
					? java.text.NumberFormat.getInstance(locale == null ? Locale.getDefault() : locale).format(arg)
					: String.valueOf(arg);
			// quoteReplacement stops a $ or \ in the text from being read as a group reference.
			m.appendReplacement(sb, Matcher.quoteReplacement(text));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
