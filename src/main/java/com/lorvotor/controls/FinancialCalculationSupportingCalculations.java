package com.lorvotor.controls;

/**
 * The calculations the indicator strategies share: the exponential moving average and the moving
 * sum over a sequence, MakeSafe, which turns NaN and infinite values into 0, and ToEnumerable,
 * which yields a function's values for the indexes 0 to count - 1.
 */
public class FinancialCalculationSupportingCalculations
{
	private SupportingCalculation _eMA = new SupportingCalculation(new SupportingCalculationStrategy()
	{
		public IEnumerable__1<Double> invoke(IEnumerable__1<Double> sequence, int period)
		{
			return SeriesImplementation.eMA(sequence, period);
		}
	});

	/**
	 * Each value is the sum of the last period values up to it (fewer at the start).
	 */
	private SupportingCalculation _movingSum = new SupportingCalculation(new SupportingCalculationStrategy()
	{
		public IEnumerable__1<Double> invoke(IEnumerable__1<Double> sequence, int period)
		{
			DoubleList values = new DoubleList(sequence);
			List__1<Double> result = new List__1<Double>(new TypeInfo(Double.class));
			for (int i = 0; i < values.getCount(); i++)
			{
				double sum = 0;
				for (int j = Math.max(0, i - period + 1); j <= i; j++)
				{
					sum += values.inner[j];
				}
				result.add(sum);
			}
			return result;
		}
	});

	private Func__2<Double, Double> _makeSafe = new Func__2<Double, Double>()
	{
		public Double invoke(Double value)
		{
			return Double.isNaN(value) || Double.isInfinite(value) ? 0.0 : value;
		}
	};

	private Func__3<Func__2<Integer, Double>, Integer, IEnumerable__1<Double>> _toEnumerable = new Func__3<Func__2<Integer, Double>, Integer, IEnumerable__1<Double>>()
	{
		public IEnumerable__1<Double> invoke(Func__2<Integer, Double> value, Integer count)
		{
			List__1<Double> result = new List__1<Double>(new TypeInfo(Double.class));
			for (int i = 0; i < count; i++)
			{
				result.add(value.invoke(i));
			}
			return result;
		}
	};

	public SupportingCalculation getEMA()
	{
		return _eMA;
	}

	public SupportingCalculation getMovingSum()
	{
		return _movingSum;
	}

	public Func__2<Double, Double> getMakeSafe()
	{
		return _makeSafe;
	}

	public Func__3<Func__2<Integer, Double>, Integer, IEnumerable__1<Double>> getToEnumerable()
	{
		return _toEnumerable;
	}
}
