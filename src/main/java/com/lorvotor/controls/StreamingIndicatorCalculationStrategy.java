package com.lorvotor.controls;

/**
 * A calculation that yields its values as a sequence, one per item, so that other indicators can
 * be built on it.
 */
public abstract class StreamingIndicatorCalculationStrategy extends IndicatorCalculationStrategy
{
	public abstract IEnumerable__1<Double> provideStream(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations);

	/**
	 * Writes the stream into the indicator column from index 0.
	 */
	@Override
	public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		int i = 0;
		IEnumerator__1<Double> en = this.provideStream(dataSource, supportingCalculations).getEnumerator();
		while (en.moveNext())
		{
			dataSource.getIndicatorColumn().setItem(i, en.getCurrent());
			i++;
		}
		return true;
	}
}
