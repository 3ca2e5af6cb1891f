package com.lorvotor.controls;

/**
 * Accumulation/distribution: the running sum of each item's volume weighted by where the close
 * lies between the low and the high, ((close - low) - (high - close)) / (high - low), from -1 at
 * the low to 1 at the high; an item whose high equals its low adds nothing.
 */
public class AccumulationDistributionIndicatorStrategy extends StreamingIndicatorCalculationStrategy
{
	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		return new List__1<String>(new TypeInfo(String.class), new String[] { "CloseColumn", "LowColumn", "HighColumn", "VolumeColumn" });
	}

	@Override
	public IEnumerable__1<Double> provideStream(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		List__1<Double> result = new List__1<Double>(new TypeInfo(Double.class));
		double sum = 0;
		for (int i = 0; i < dataSource.getCount(); i++)
		{
			double close = dataSource.getCloseColumn().getItem(i);
			double low = dataSource.getLowColumn().getItem(i);
			double high = dataSource.getHighColumn().getItem(i);
			sum += supportingCalculations.getMakeSafe().invoke(((close - low) - (high - close)) / (high - low)) * dataSource.getVolumeColumn().getItem(i);
			result.add(sum);
		}
		return result;
	}
}
