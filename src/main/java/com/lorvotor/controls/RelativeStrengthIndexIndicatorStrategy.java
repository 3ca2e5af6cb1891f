package com.lorvotor.controls;

/**
 * Relative strength index of the closes: 100 * average gain / (average gain + average loss),
 * which is 100 - 100 / (1 + gain / loss). Up to a full period the averages are the means of the
 * changes so far; after it each average takes (period - 1) parts of the one before and one part of
 * the new change (Wilder's smoothing). The first item, with no change, gives 0.
 */
public class RelativeStrengthIndexIndicatorStrategy extends StreamingIndicatorCalculationStrategy
{
	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		return new List__1<String>(new TypeInfo(String.class), new String[] { "CloseColumn" });
	}

	@Override
	public IEnumerable__1<Double> provideStream(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		List__1<Double> result = new List__1<Double>(new TypeInfo(Double.class));
		IList__1<Double> close = dataSource.getCloseColumn();
		double gain = 0;
		double loss = 0;
		for (int i = 0; i < dataSource.getCount(); i++)
		{
			if (i > 0)
			{
				double change = close.getItem(i) - close.getItem(i - 1);
				int n = Math.min(i, dataSource.getPeriod());
				gain = (gain * (n - 1) + Math.max(change, 0)) / n;
				loss = (loss * (n - 1) + Math.max(-change, 0)) / n;
			}
			result.add(supportingCalculations.getMakeSafe().invoke(100 * gain / (gain + loss)));
		}
		return result;
	}
}
