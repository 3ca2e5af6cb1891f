package com.lorvotor.controls;

/**
 * Maps values to vertical pixels on a linear scale; a larger value lands higher on screen unless
 * the axis is inverted.
 */
class VerticalLinearScaler extends NumericScaler
{
	@Override
	public double getScaledValue(double unscaledValue, ScalerParamsImplementation scalerParams)
	{
		double ratio = getRatio(unscaledValue);
		// Screen y grows downward, so the axis that is not inverted flips the ratio.
		if (!scalerParams.isInverted)
		{
			ratio = 1.0 - ratio;
		}
		return scalerParams.viewportRect._top + scalerParams.viewportRect._height * (ratio - scalerParams.windowRect._top) / scalerParams.windowRect._height;
	}

	@Override
	public double getUnscaledValue(double scaledValue, ScalerParamsImplementation scalerParams)
	{
		double ratio = scalerParams.windowRect._top + scalerParams.windowRect._height * (scaledValue - scalerParams.viewportRect._top) / scalerParams.viewportRect._height;
		if (!scalerParams.isInverted)
		{
			ratio = 1.0 - ratio;
		}
		return fromRatio(ratio);
	}
}
