package com.lorvotor.controls;

/**
 * Bundles the stroke brush, fill brush, stroke thickness, dash array and pixel-alignment flag for
 * drawing a path. It only stores these values, and each setter returns the value it was given.
 * Until set, each field holds Java's default of null, 0 or false.
 */
class PathRenderingInfo
{
	private boolean _alignToPixels;
	private DoubleCollection _dashArray;
	private Brush _fill;
	private Brush _stroke;
	private double _strokeThickness;


	public double setStrokeThickness(double value)
	{
		_strokeThickness = value;
		return value;
	}

	public double getStrokeThickness()
	{
		return _strokeThickness;
	}

	public Brush setStroke(Brush value)
	{
		_stroke = value;
		return value;
	}

	public Brush getStroke()
	{
		return _stroke;
	}

	public Brush setFill(Brush value)
	{
		_fill = value;
		return value;
	}

	public Brush getFill()
	{
		return _fill;
	}

	public DoubleCollection setDashArray(DoubleCollection value)
	{
		_dashArray = value;
		return value;
	}

	public DoubleCollection getDashArray()
	{
		return _dashArray;
	}

	public boolean setAlignToPixels(boolean value)
	{
		_alignToPixels = value;
		return value;
	}

	public boolean getAlignToPixels()
	{
		return _alignToPixels;
	}
}
