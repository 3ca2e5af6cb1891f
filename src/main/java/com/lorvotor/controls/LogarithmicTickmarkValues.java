/*
 * initialize must run before either array method; it stores the visible bounds and turns them into
 * whole exponents, so the first and last indexes count powers of the base and the interval stays
 * 1.
 */
package com.lorvotor.controls;

/**
 * Tickmarks of a logarithmic axis: the majors at the powers of the base, and, when minors are
 * asked for, the whole multiples 2 to base - 1 of each power between them.
 */
class LogarithmicTickmarkValues extends TickmarkValues
{
	private final double _logarithmBase;
	private double _visibleMinimum;

	public LogarithmicTickmarkValues(double logarithmBase)
	{
		_logarithmBase = logarithmBase;
	}

	@Override
	public void initialize(TickmarkValuesInitializationParameters initializationParameters)
	{
		super.initialize(initializationParameters);
		_visibleMinimum = initializationParameters.getVisibleMinimum();
		double logBase = Math.log(_logarithmBase);
		setInterval(1);
		// For base 10 and a visible range of 3 to 420, the exponents run from ceil(0.477) = 1 to
		// floor(2.623) = 2, giving majors 10 and 100; the 1e-9 keeps an exact power such as 1000
		// inside.
		setFirstIndex((int)Math.ceil(Math.log(_visibleMinimum) / logBase - 1e-9));
		setLastIndex((int)Math.floor(Math.log(getVisibleMaximum()) / logBase + 1e-9));
		// The cast truncates, so base 10 gives 8 minors (multiples 2 to 9) and any base below 3
		// gives none.
		setMinorCount(initializationParameters.getMinorCountOverride() > 0 ? (int)_logarithmBase - 2 : 0);
	}

	@Override
	public double[] majorValuesArray()
	{
		double[] values = new double[Math.max(0, getLastIndex() - getFirstIndex() + 1)];
		for (int i = 0; i < values.length; i++)
		{
			values[i] = Math.pow(_logarithmBase, getFirstIndex() + i);
		}
		return values;
	}

	@Override
	public double[] minorValuesArray()
	{
		DoubleList values = new DoubleList();
		// Starting one exponent below the first major also catches the multiples under it, such as
		// 3 to 9 in the 3 to 420 range.
		for (int i = getFirstIndex() - 1; i <= getLastIndex(); i++)
		{
			for (int j = 2; j < getMinorCount() + 2; j++)
			{
				double value = j * Math.pow(_logarithmBase, i);
				if (value >= _visibleMinimum && value <= getVisibleMaximum())
				{
					values.add(value);
				}
			}
		}
		return java.util.Arrays.copyOf(values.inner, values.getCount());
	}
}
