package com.lorvotor.controls;

/**
 * The internal twin of com.lorvotor.graphics.RadialGradientBrush, made by APIConverters. The
 * center and radii are relative to the painted bounds (0..1) unless isAbsolute is set, when they
 * are in pixels. isGradient stays false, so BrushUtil, which blends only linear gradients, reads
 * this brush through its color, which stays unset.
 */
public class RadialGradientBrush extends Brush
{
	public GradientStop[] gradientStops = new GradientStop[0];
	public boolean useCustomDirection;
	public double centerX, centerY, radiusX, radiusY;
	public boolean isAbsolute;

	public RadialGradientBrush()
	{
		isRadialGradient = true;
	}
}
