package com.lorvotor.controls;

/**
 * Maps values to horizontal pixels on a linear scale; a larger value lands further right unless
 * the axis is inverted.
 */
class HorizontalLinearScaler extends NumericScaler
{
	@Override
	public double getScaledValue(double unscaledValue, ScalerParamsImplementation scalerParams)
	{
		double ratio = getRatio(unscaledValue);
		if (scalerParams.isInverted)
		{
			ratio = 1.0 - ratio;
		}
		return scalerParams.viewportRect._left + scalerParams.viewportRect._width * (ratio - scalerParams.windowRect._left) / scalerParams.windowRect._width;
	}

	@Override
	public double getUnscaledValue(double scaledValue, ScalerParamsImplementation scalerParams)
	{
		double ratio = scalerParams.windowRect._left + scalerParams.windowRect._width * (scaledValue - scalerParams.viewportRect._left) / scalerParams.viewportRect._width;
		if (scalerParams.isInverted)
		{
			ratio = 1.0 - ratio;
		}
		return fromRatio(ratio);
	}
}
