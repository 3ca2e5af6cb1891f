package com.lorvotor.controls;

/**
 * Maps the values of a numeric axis to pixels. The axis pushes its actual range into the scaler,
 * which keeps it for the mapping, and asks the scaler to fit that range to the data.
 */
abstract class NumericScaler
{
	protected double cachedActualMinimumValue;
	protected double cachedActualMaximumValue;

	public void putActualMinimumValue(double value)
	{
		cachedActualMinimumValue = value;
	}

	public void putActualMaximumValue(double value)
	{
		cachedActualMaximumValue = value;
	}

	public abstract double getScaledValue(double unscaledValue, ScalerParamsImplementation scalerParams);

	public abstract double getUnscaledValue(double scaledValue, ScalerParamsImplementation scalerParams);

	/**
	 * Gives the range to show for data from minimumValue to maximumValue: the target's own
	 * minimum and maximum where set, and nice values around the data for the rest.
	 */
	public void calculateRange(NumericAxisBaseImplementation target, double minimumValue, double maximumValue, ByRefParam<Double> actualMinimumValue, ByRefParam<Double> actualMaximumValue)
	{
		AxisRange range = AxisRange.getNiceRange(minimumValue, maximumValue);
		actualMinimumValue.value = Double.isNaN(target.getMinimumValue()) ? range.getMinimum() : target.getMinimumValue();
		actualMaximumValue.value = Double.isNaN(target.getMaximumValue()) ? range.getMaximum() : target.getMaximumValue();
	}

	/**
	 * The fraction of the way from the actual minimum to the actual maximum; linear scalers map
	 * it to pixels.
	 */
	protected double getRatio(double unscaledValue)
	{
		return (unscaledValue - cachedActualMinimumValue) / (cachedActualMaximumValue - cachedActualMinimumValue);
	}

	protected double fromRatio(double ratio)
	{
		return cachedActualMinimumValue + ratio * (cachedActualMaximumValue - cachedActualMinimumValue);
	}

	/**
	 * The horizontal pixel of a ratio of the range, through the window's zoom; ratio 1 is at the
	 * right unless the axis is inverted.
	 */
	protected static double getHorizontalPixel(double ratio, ScalerParamsImplementation scalerParams)
	{
		if (scalerParams.isInverted)
		{
			ratio = 1.0 - ratio;
		}
		return scalerParams.viewportRect._left + scalerParams.viewportRect._width * (ratio - scalerParams.windowRect._left) / scalerParams.windowRect._width;
	}

	/**
	 * The ratio of the range at a horizontal pixel; the inverse of getHorizontalPixel.
	 */
	protected static double getHorizontalRatio(double pixel, ScalerParamsImplementation scalerParams)
	{
		double ratio = scalerParams.windowRect._left + scalerParams.windowRect._width * (pixel - scalerParams.viewportRect._left) / scalerParams.viewportRect._width;
		return scalerParams.isInverted ? 1.0 - ratio : ratio;
	}
}
