package com.lorvotor.controls;

/**
 * Stores a gradient stop's color and offset and serialises them as text such as "{ colorValue:
 * ..., offset: 0.5 }", writing null when no color is set.
 */
class GradientStopAppearanceData implements IVisualData
{
	private Color _colorValue;
	public Color setColorValue(Color value)
	{
		_colorValue = value;
		return value;
	}
	public Color getColorValue()
	{
		return _colorValue;
	}
	private double _offset;
	public double setOffset(double value)
	{
		_offset = value;
		return value;
	}
	public double getOffset()
	{
		return _offset;
	}
	
	public String serialize()
    {
        return "{ " + "colorValue: " + ((getColorValue() != null) ? AppearanceHelper.serializeColor(getColorValue()) : "null") +
            ", offset: " + getOffset() +
            " }";
    }
}
