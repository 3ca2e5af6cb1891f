package com.lorvotor.controls;

/**
 * Category style that also sets the stroke thickness and the corner radii of the shapes.
 */
public class AssigningCategoryStyleEventArgs extends AssigningCategoryStyleEventArgsBase
{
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

	private double _radiusX;
	public double setRadiusX(double value)
	{
		_radiusX = value;
		return value;
	}

	public double getRadiusX()
	{
		return _radiusX;
	}

	private double _radiusY;
	public double setRadiusY(double value)
	{
		_radiusY = value;
		return value;
	}

	public double getRadiusY()
	{
		return _radiusY;
	}
}
