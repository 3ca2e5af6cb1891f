/*
 * Holds a font's family, size, stretch, style, variant, weight and line height, and each setter
 * stores its argument and returns it.
 */
package com.lorvotor.controls;

class FontInfo
{
	private String _fontFamily;
 	private double _fontSize;
 	private String _fontStretch;
 	private String _fontStyle;
 	private String _fontVariant;
 	private String _fontWeight;
 	private double _lineHeight;

	public FontInfo()
	{
		// Size and line height start as NaN rather than 0, and the string properties start null,
		// until a setter runs.
		setFontSize(Double.NaN);
 		setLineHeight(Double.NaN);
	}
	public String setFontStyle(String value)
	{
		_fontStyle = value;
		return value;
	}

	public String getFontStyle()
	{
		return _fontStyle;
	}

	public String setFontVariant(String value)
	{
		_fontVariant = value;
		return value;
	}

	public String getFontVariant()
	{
		return _fontVariant;
	}

	public String setFontWeight(String value)
	{
		_fontWeight  = value;
		return value;
	}

	public String getFontWeight()
	{
		return _fontWeight;
	}

	public double setFontSize(double value)
	{
		// No range check is made, so NaN, zero or negative sizes are stored as given.
		_fontSize = value;
		return value;
	}

	public double getFontSize()
	{
		return _fontSize;
	}

	public double setLineHeight(double value)
	{
		_lineHeight = value;
		return value;
	}

	public double getLineHeight()
	{
		return _lineHeight;
	}

	public String setFontFamily(String value)
	{
		_fontFamily = value;
		return value;
	}

	public String getFontFamily()
	{
		return _fontFamily;
	}

	public String setFontStretch(String value)
	{
		_fontStretch = value;
		return value;
	}

	public String getFontStretch()
	{
		return _fontStretch;
	}
}
