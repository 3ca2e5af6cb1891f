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
		return getHorizontalPixel(getRatio(unscaledValue), scalerParams);
	}

	@Override
	public double getUnscaledValue(double scaledValue, ScalerParamsImplementation scalerParams)
	{
		return fromRatio(getHorizontalRatio(scaledValue, scalerParams));
	}
}
