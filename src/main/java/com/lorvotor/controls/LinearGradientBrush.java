package com.lorvotor.controls;

/**
 * A gradient along a line. Stops are held in offset order as given; startX..endY are relative to
 * the painted bounds (0..1) and count only when useCustomDirection is set, else the renderer draws
 * the gradient from top to bottom. The brush's own fill and color stay unset.
 */
public class LinearGradientBrush extends Brush
{
	public GradientStop[] gradientStops = new GradientStop[0];
	public boolean useCustomDirection;
	public double startX, startY, endX, endY;

	public LinearGradientBrush()
	{
		isGradient = true;
	}

	/**
	 * Copies the direction and clones every stop, so changing the copy's stops leaves this brush
	 * unchanged.
	 */
	public LinearGradientBrush clone()
	{
		LinearGradientBrush ret = new LinearGradientBrush();
		ret.gradientStops = new GradientStop[gradientStops.length];
		for (int i = 0; i < gradientStops.length; i++)
		{
			ret.gradientStops[i] = gradientStops[i].clone();
		}
		ret.useCustomDirection = useCustomDirection;
		ret.startX = startX;
		ret.startY = startY;
		ret.endX = endX;
		ret.endY = endY;
		return ret;
	}
}
