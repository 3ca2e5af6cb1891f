package com.lorvotor.controls;

/**
 * A range of axis values: what a series spans on an axis, or the range a numeric axis shows.
 */
class AxisRange
{
	public AxisRange(double minimum, double maximum)
	{
		_minimum = minimum;
		_maximum = maximum;
	}

	private double _minimum;
	public double getMinimum()
	{
		return _minimum;
	}

	private double _maximum;
	public double getMaximum()
	{
		return _maximum;
	}

	/**
	 * The step of 1, 2 or 5 times a power of ten that cuts span into at most about count parts.
	 * A span of 210 in 10 parts gives 50.
	 */
	public static double getNiceInterval(double span, double count)
	{
		double raw = span / count;
		double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
		double ratio = raw / magnitude;
		double nice = ratio <= 1 ? 1 : ratio <= 2 ? 2 : ratio <= 5 ? 5 : 10;
		return nice * magnitude;
	}

	/**
	 * The range widened outward to whole multiples of a nice interval, so 0 to 210 becomes 0 to
	 * 250. Equal ends are first moved apart by a tenth of their value, or by 1 at zero; a range
	 * without numbers gives 0 to 10.
	 */
	public static AxisRange getNiceRange(double minimum, double maximum)
	{
		if (Double.isNaN(minimum) || Double.isNaN(maximum) || Double.isInfinite(minimum) || Double.isInfinite(maximum))
		{
			return new AxisRange(0, 10);
		}
		if (minimum == maximum)
		{
			double pad = minimum == 0 ? 1 : Math.abs(minimum) / 10;
			minimum -= pad;
			maximum += pad;
		}
		double interval = getNiceInterval(maximum - minimum, 10);
		return new AxisRange(Math.floor(minimum / interval) * interval, Math.ceil(maximum / interval) * interval);
	}
}
