/*
 * Computes Chaikin volatility for each point of the data source. It takes High minus Low per
 * index, smooths that series with the supporting EMA over the source's period, and then writes the
 * percent change of each smoothed value against the smoothed value one period earlier. A ring
 * buffer the size of the period holds those earlier values.
 */
package com.lorvotor.controls;

class ChaikinVolatilityIndicatorStrategy extends IndicatorCalculationStrategy
{
	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		List__1<String> list = new List__1<String> (new TypeInfo(String.class));
		list.add("HighColumn");

		list.add("LowColumn");

		// Besides the two price columns, the result also lists whatever columns the EMA
		// calculation itself reports depending on.
		list.addRange(supportingCalculations.getEMA().getBasedOn());
		return list;



	}

	@Override
	public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		final CalculateIndicatorClosure closure = new CalculateIndicatorClosure();
		closure.dataSource = dataSource;
		// The mapping turns each index i into High[i] minus Low[i] and is invoked with the
		// source's count as the number of points.
		final IEnumerable__1<Double> highMinusLow = (IEnumerable__1<Double>)supportingCalculations.getToEnumerable().invoke(new Func__2<Integer, Double>() 
			{
				@Override
				public Double invoke(Integer i)
				{
					Double result;

					result = closure.dataSource.getHighColumn().getItem(i) - closure.dataSource.getLowColumn().getItem(i);

					return result;


				}
			}, closure.dataSource.getCount());

		final IEnumerator__1<Double> emaHighLow = (IEnumerator__1<Double>) ((SupportingCalculationStrategy)supportingCalculations.getEMA().getStrategy()).invoke(highMinusLow, closure.dataSource.getPeriod()).getEnumerator();
		IList__1<Double> indicatorColumn = closure.dataSource.getIndicatorColumn();
		// Ring buffer of period slots: when index i is read, slot i % period still holds the EMA
		// value from index i - period.
		double[] buffer = new double[closure.dataSource.getPeriod()];

		for (int j = 0; j < closure.dataSource.getPeriod(); j++)
				buffer[j] = 0.0d;

		int i = 0;
		double chaikinVolatility;

		while (emaHighLow.moveNext())
		{
			// With period 3 at i = 5, cursor is 2 and buffer[2] holds the EMA from index 2; if
			// that was 4 and the current EMA is 5, the value is (5-4)/4*100 = 25.
			int cursor = i % closure.dataSource.getPeriod();
			chaikinVolatility = supportingCalculations.getMakeSafe().invoke(((emaHighLow.getCurrent() - buffer[cursor]) / buffer[cursor] * 100.0d));

			// During the first period indices the slot still holds its initial 0, so those
			// positions get 0 instead of the computed value.
			if (i < closure.dataSource.getPeriod())
				indicatorColumn.setItem(i, 0.0d);
			else
				indicatorColumn.setItem(i, chaikinVolatility);

			// The slot is overwritten only after it is read, so the next read of it comes a full
			// period later.
			buffer[cursor] = emaHighLow.getCurrent();
			i++;
		}

		return true;



	}

	class CalculateIndicatorClosure
	{
		public FinancialCalculationDataSource dataSource;
	}
}
