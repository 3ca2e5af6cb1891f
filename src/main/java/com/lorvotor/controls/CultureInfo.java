package com.lorvotor.controls;

import java.util.Locale;

/**
 * A culture, read through its Java locale.
 */
public class CultureInfo
{
	private final Locale _locale;

	public CultureInfo(Locale locale)
	{
		_locale = locale;
	}

	public Locale getLocale()
	{
		return _locale;
	}
}
