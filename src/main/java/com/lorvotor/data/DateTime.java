/*
 * Holds a time of day in hours, minutes and seconds. Overflowing seconds carry into minutes and
 * overflowing minutes carry into hours, and hours wrap at 24. toTimeString prints the time as
 * zero-padded HH:MM:SS.
 */
package com.lorvotor.data;

import java.text.DecimalFormat;

public class DateTime {
	private int hour;
	private int minutes;
	private int seconds;

	/**
	 * Copies field by field through the setters, whose carries are no-ops for values already in
	 * range.
	 */
	public DateTime(DateTime dt) {
		this.setHour(dt.getHour());
		this.setMinutes(dt.getMinutes());
		this.setSeconds(dt.getSeconds());
	}

	public DateTime() {
		this.hour = 0;
		this.minutes = 0;
		this.seconds = 0;
	}

	/**
	 * Hour is set first so carries from minutes and seconds add onto it. For example, (23, 0,
	 * 3600) carries 60 minutes, then one hour, giving 00:00:00.
	 */
	public DateTime(int hour, int minutes, int seconds) {
		this.setHour(hour);
		this.setMinutes(minutes);
		this.setSeconds(seconds);
	}

	public int getHour() {
		return hour;
	}

	public int getMinutes() {
		return minutes;
	}

	public int getSeconds() {
		return seconds;
	}

	public void setHour(int time) {
		// Only values of 24 or more are reduced, so 25 becomes 1. Negative values are stored as
		// given.
		if (time >= 24) {
			hour = time % 24;
		} else
			hour = time;
	}

	public void setMinutes(int time) {
		if (time >= 60) {
			// time / 60 is already integer division. For example, with hour 2, setMinutes(135)
			// sets hour 4 and minutes 15.
			setHour((int) (hour + Math.floor(time / 60)));
			minutes = time % 60;
		} else
			minutes = time;
	}

	public void setSeconds(int time) {
		if (time >= 60) {
			// With minutes 59, setSeconds(125) calls setMinutes(61), which adds an hour, leaving
			// minutes 1 and seconds 5.
			setMinutes((int) (minutes + Math.floor(time / 60)));
			seconds = time % 60;
		} else
			seconds = time;
	}

	public void AddMinutes(int minutes) {
		setMinutes(getMinutes() + minutes);
	}

	public void AddSeconds(int seconds) {
		setSeconds(getSeconds() + seconds);
	}

	public String toTimeString() {
		// Pattern "00" pads each field to two digits, so 9, 5 and 0 print as "09:05:00".
		DecimalFormat formater = new DecimalFormat("00");

		String time = "";

		time += formater.format(getHour()) + ":";
		time += formater.format(getMinutes()) + ":";
		time += formater.format(getSeconds());

		return time;
	}
}
