package com.lorvotor.controls;

/**
 * Where a marker was drawn: the position of its centre.
 */
public class MarkerVisualData implements IVisualData
{
	private double _x;
	private double _y;

	public double setX(double value)
	{
		_x = value;
		return value;
	}

	public double getX()
	{
		return _x;
	}

	public double setY(double value)
	{
		_y = value;
		return value;
	}

	public double getY()
	{
		return _y;
	}

	@Override
	public String serialize()
	{
		return "{ x: " + getX() + ", y: " + getY() + " }";
	}

	/**
	 * Maps the position into viewport-relative units.
	 */
	public void scaleByViewport(Rect viewport)
	{
		setX((getX() - viewport._left) / viewport._width);
		setY((getY() - viewport._top) / viewport._height);
	}

	/**
	 * The position is the only length held and scaleByViewport makes it relative, so nothing is
	 * converted here.
	 */
	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
	}
}
