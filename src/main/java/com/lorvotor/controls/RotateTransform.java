/*
 * Holds the angle and the centre of a rotation as plain fields, all zero until set. Each setter
 * stores its value and returns it, so a set can sit inside an expression.
 */
package com.lorvotor.controls;

/**
 * Rotation by Angle degrees, clockwise on screen, about (CenterX, CenterY).
 */
public class RotateTransform extends Transform
{
	private double _angle;
	private double _centerX;
	private double _centerY;

	public double setAngle(double value)
	{
		_angle = value;
		return value;
	}

	public double getAngle()
	{
		return _angle;
	}

	public double setCenterX(double value)
	{
		_centerX = value;
		return value;
	}

	public double getCenterX()
	{
		return _centerX;
	}

	public double setCenterY(double value)
	{
		_centerY = value;
		return value;
	}

	public double getCenterY()
	{
		return _centerY;
	}
}
