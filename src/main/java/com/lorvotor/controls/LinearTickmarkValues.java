package com.lorvotor.controls;

/**
 * Tickmarks at whole multiples of an interval: the user's interval when there is one, otherwise a
 * nice interval giving about one major tickmark per 60 pixels of resolution.
 */
class LinearTickmarkValues extends TickmarkValues
{
	private double _visibleMinimum;

	@Override
	public void initialize(TickmarkValuesInitializationParameters initializationParameters)
	{
		super.initialize(initializationParameters);
		_visibleMinimum = initializationParameters.getVisibleMinimum();
		double span = getVisibleMaximum() - _visibleMinimum;
		double interval = initializationParameters.getHasUserInterval() ? initializationParameters.getUserInterval() : AxisRange.getNiceInterval(span, Math.max(2.0, initializationParameters.getResolution() / 60.0));
		setInterval(interval);
		// The small tolerance keeps an end that is a multiple of the interval, such as 250 / 50,
		// from being lost to rounding.
		setFirstIndex((int)Math.ceil(_visibleMinimum / interval - 1e-9));
		setLastIndex((int)Math.floor(getVisibleMaximum() / interval + 1e-9));
		setMinorCount(initializationParameters.getMinorCountOverride());
	}

	@Override
	public double[] majorValuesArray()
	{
		double[] values = new double[Math.max(0, getLastIndex() - getFirstIndex() + 1)];
		for (int i = 0; i < values.length; i++)
		{
			values[i] = (getFirstIndex() + i) * getInterval();
		}
		return values;
	}

	/**
	 * getMinorCount values evenly between each pair of majors, including the partial intervals
	 * at both ends of the visible range.
	 */
	@Override
	public double[] minorValuesArray()
	{
		DoubleList values = new DoubleList();
		double step = getInterval() / (getMinorCount() + 1);
		for (int i = getFirstIndex() - 1; i <= getLastIndex() && getMinorCount() > 0; i++)
		{
			for (int j = 1; j <= getMinorCount(); j++)
			{
				double value = i * getInterval() + j * step;
				if (value >= _visibleMinimum && value <= getVisibleMaximum())
				{
					values.add(value);
				}
			}
		}
		return java.util.Arrays.copyOf(values.inner, values.getCount());
	}
}
