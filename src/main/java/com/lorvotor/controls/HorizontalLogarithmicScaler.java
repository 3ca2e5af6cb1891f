package com.lorvotor.controls;

/**
 * Maps values to horizontal pixels on a logarithmic scale; a larger value lands further right
 * unless the axis is inverted. Values that are not above zero are placed at the minimum, as
 * VerticalLogarithmicScaler does.
 */
class HorizontalLogarithmicScaler extends LogarithmicScaler
{
	@Override
	public double getScaledValue(double unscaledValue, ScalerParamsImplementation scalerParams)
	{
		if (Double.isNaN(unscaledValue))
		{
			return Double.NaN;
		}
		double value = unscaledValue > 0 ? unscaledValue : cachedActualMinimumValue;
		double ratio = (Math.log(value) - getLogActualMinimumValue()) / (getLogActualMaximumValue() - getLogActualMinimumValue());
		return getHorizontalPixel(ratio, scalerParams);
	}

	@Override
	public double getUnscaledValue(double scaledValue, ScalerParamsImplementation scalerParams)
	{
		double ratio = getHorizontalRatio(scaledValue, scalerParams);
		return Math.exp((getLogActualMaximumValue() - getLogActualMinimumValue()) * ratio + getLogActualMinimumValue());
	}
}
