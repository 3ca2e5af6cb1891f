package com.lorvotor.controls;

/**
 * Stochastic %K: where each close lies between the lowest low and the highest high of the last
 * period items up to it (fewer at the start), from 0 at the low to 100 at the high.
 */
public class PercentKCalculationStrategy extends StreamingIndicatorCalculationStrategy
{
	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		return new List__1<String>(new TypeInfo(String.class), new String[] { "CloseColumn", "HighColumn", "LowColumn" });
	}

	@Override
	public IEnumerable__1<Double> provideStream(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		List__1<Double> result = new List__1<Double>(new TypeInfo(Double.class));
		for (int i = 0; i < dataSource.getCount(); i++)
		{
			double lowest = Double.POSITIVE_INFINITY;
			double highest = Double.NEGATIVE_INFINITY;
			for (int j = Math.max(0, i - dataSource.getPeriod() + 1); j <= i; j++)
			{
				lowest = Math.min(lowest, dataSource.getLowColumn().getItem(j));
				highest = Math.max(highest, dataSource.getHighColumn().getItem(j));
			}
			result.add(supportingCalculations.getMakeSafe().invoke(100 * (dataSource.getCloseColumn().getItem(i) - lowest) / (highest - lowest)));
		}
		return result;
	}
}
