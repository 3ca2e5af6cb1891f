package com.lorvotor.controls;

/**
 * What a scaler needs to map between axis values and pixels: the window (the zoomed part of the
 * unit square) and the viewport (the plot area in pixels), and whether the axis is inverted.
 */
class ScalerParamsImplementation
{
	public Rect windowRect;
	public Rect viewportRect;
	public boolean isInverted;

	public ScalerParamsImplementation(Rect windowRect, Rect viewportRect, boolean isInverted)
	{
		this.windowRect = windowRect;
		this.viewportRect = viewportRect;
		this.isInverted = isInverted;
	}
}
