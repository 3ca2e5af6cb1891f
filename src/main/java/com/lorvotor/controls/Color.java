package com.lorvotor.controls;

import java.util.Locale;

/**
 * An ARGB colour with one byte per channel. Bytes are signed in Java, so read a channel as
 * (0xFF & getR()) to get 0..255. A new Color is 0, 0, 0, 0: transparent black.
 */
public class Color
{
	private byte _a;

	public byte getA() { return _a; }

	public byte setA(byte value) { return _a = value; }

	private byte _r;

	public byte getR() { return _r; }

	public byte setR(byte value) { return _r = value; }

	private byte _g;

	public byte getG() { return _g; }

	public byte setG(byte value) { return _g = value; }

	private byte _b;

	public byte getB() { return _b; }

	public byte setB(byte value) { return _b = value; }

	/**
	 * Always built from the channels, as "rgba(r,g,b,a)" with r, g and b in 0..255 and a in 0..1,
	 * so setColorString reads it back to the same channels.
	 */
	public String getColorString()
	{
		return "rgba(" + (0xFF & _r) + "," + (0xFF & _g) + "," + (0xFF & _b) + "," + ((0xFF & _a) / 255.0) + ")";
	}

	/**
	 * Reads "transparent", "rgb(r,g,b)", "rgba(r,g,b,a)" with a in 0..1, and whatever
	 * android.graphics.Color.parseColor reads: "#RRGGBB", "#AARRGGBB" and colour names such as
	 * "Blue", in any case. Anything else throws IllegalArgumentException.
	 */
	public String setColorString(String value)
	{
		String s = value.trim().toLowerCase(Locale.ROOT);
		if (s.equals("transparent"))
		{
			_a = _r = _g = _b = 0;
		}
		else if (s.startsWith("rgb"))
		{
			String[] parts = s.substring(s.indexOf('(') + 1, s.indexOf(')')).split(",");
			_r = (byte)Math.round(Double.parseDouble(parts[0].trim()));
			_g = (byte)Math.round(Double.parseDouble(parts[1].trim()));
			_b = (byte)Math.round(Double.parseDouble(parts[2].trim()));
			_a = parts.length > 3 ? (byte)Math.round(Double.parseDouble(parts[3].trim()) * 255) : (byte)0xFF;
		}
		else
		{
			int argb = android.graphics.Color.parseColor(s);
			_a = (byte)(argb >>> 24);
			_r = (byte)(argb >> 16);
			_g = (byte)(argb >> 8);
			_b = (byte)argb;
		}
		return value;
	}
}
