package com.lorvotor.controls;

/**
 * Base of the scalers that place values by their logarithm, so each power of the base takes the
 * same space.
 */
abstract class LogarithmicScaler extends NumericScaler
{
	public double getLogActualMinimumValue()
	{
		return Math.log(cachedActualMinimumValue);
	}

	public double getLogActualMaximumValue()
	{
		return Math.log(cachedActualMaximumValue);
	}

	/**
	 * Widens the data range outward to powers of the target's logarithm base, so 3 to 420 in base
	 * 10 gives 1 to 1000. Data that is not above zero starts the range at 1.
	 */
	@Override
	public void calculateRange(NumericAxisBaseImplementation target, double minimumValue, double maximumValue, ByRefParam<Double> actualMinimumValue, ByRefParam<Double> actualMaximumValue)
	{
		double logBase = Math.log(target.getLogarithmBase());
		double minimum = minimumValue > 0 ? Math.pow(target.getLogarithmBase(), Math.floor(Math.log(minimumValue) / logBase)) : 1.0;
		double maximum = maximumValue > 0 ? Math.pow(target.getLogarithmBase(), Math.ceil(Math.log(maximumValue) / logBase)) : minimum;
		if (maximum <= minimum)
		{
			maximum = minimum * target.getLogarithmBase();
		}
		actualMinimumValue.value = Double.isNaN(target.getMinimumValue()) ? minimum : target.getMinimumValue();
		actualMaximumValue.value = Double.isNaN(target.getMaximumValue()) ? maximum : target.getMaximumValue();
	}
}
