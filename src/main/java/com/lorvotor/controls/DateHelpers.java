package com.lorvotor.controls;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The earliest and latest dates that a date value may hold: 1 January of year 1 and the last
 * millisecond of year 9999, in UTC.
 */
public class DateHelpers
{
	public static Calendar getMinValue()
	{
		Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		c.clear();
		c.set(1, Calendar.JANUARY, 1, 0, 0, 0);
		return c;
	}

	public static Calendar getMaxValue()
	{
		Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		c.clear();
		c.set(9999, Calendar.DECEMBER, 31, 23, 59, 59);
		c.set(Calendar.MILLISECOND, 999);
		return c;
	}
}
