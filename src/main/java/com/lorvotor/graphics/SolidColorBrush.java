package com.lorvotor.graphics;

/**
 * Paints with one colour, an ARGB int as android.graphics.Color makes it. The no-argument
 * constructor leaves it 0, fully transparent.
 */
public class SolidColorBrush extends Brush
{
	private int _color;

	public int getColor() { return _color; }

	public int setColor(int value) { return _color = value; }

	public SolidColorBrush()
	{
	}

	public SolidColorBrush(int color)
	{
		_color = color;
	}

	@Override
	public BrushType getBrushType()
	{
		return BrushType.SOLID_COLOR;
	}
}
