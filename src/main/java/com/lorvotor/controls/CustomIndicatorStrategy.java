/*
 * Supplies a calculation strategy that computes nothing: calculateIndicator reports success at
 * once and basedOn returns a new empty list, leaving both jobs to the indicator's event handlers.
 */
package com.lorvotor.controls;

class CustomIndicatorStrategy extends IndicatorCalculationStrategy
{

    @Override
    public boolean calculateIndicator(FinancialCalculationDataSource mainDataSource, FinancialCalculationSupportingCalculations supportingCalculations)
    {
        return true;
    }

    @Override
    public IList__1<String> basedOn(FinancialCalculationDataSource mainDataSource, FinancialCalculationSupportingCalculations supportingCalculations)
    {
        List__1<String> result = new List__1<String>(new TypeInfo(String.class));
        return result;
    }
}
