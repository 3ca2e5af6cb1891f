package com.lorvotor.controls;

/**
 * The calculation of an indicator: the columns it reads, and the values it writes into the data
 * source's indicator column.
 */
public abstract class IndicatorCalculationStrategy
{
	/**
	 * The names of the data source columns the calculation reads, such as "CloseColumn".
	 */
	public abstract IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations);

	/**
	 * Writes the indicator's values into dataSource's indicator column; true when it did.
	 */
	public abstract boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations);
}
