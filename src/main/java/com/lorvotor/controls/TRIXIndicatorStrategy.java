/*
 * Computes TRIX as the one-period rate of change of a triple exponential moving average of closing
 * prices. It runs the supporting EMA strategy three times in a chain, each pass over the previous
 * pass's output with the data source's period. It then walks the result, writing each change into
 * the indicator column.
 */
package com.lorvotor.controls;

class TRIXIndicatorStrategy extends IndicatorCalculationStrategy
{

    public TRIXIndicatorStrategy()
    {
    }

    @Override
    public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
    {
        // Declares CloseColumn first, followed by whatever columns the EMA itself depends on.
        List__1<String> temp = new List__1<String>(new TypeInfo(String.class));
        temp.add("CloseColumn");
        // Add based on columns for EMA
        temp.addRange(supportingCalculations.getEMA().getBasedOn());

        return temp;
    }

    @Override
    public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
    {
        IEnumerator__1<Double> triIter;
        //Single-smoothed
        IEnumerable__1<Double> singlyEMA = ((SupportingCalculationStrategy) supportingCalculations.getEMA().getStrategy()).invoke(dataSource.getCloseColumn(), dataSource.getPeriod());
        //Double-smoothed
        IEnumerable__1<Double> doublyEMA = ((SupportingCalculationStrategy) supportingCalculations.getEMA().getStrategy()).invoke(singlyEMA, dataSource.getPeriod());
        //Triple-smoothed
        IEnumerable__1<Double> triplyEMA = ((SupportingCalculationStrategy) supportingCalculations.getEMA().getStrategy()).invoke(doublyEMA, dataSource.getPeriod());
        
        
        triIter = triplyEMA.getEnumerator();
        double lastEMA;
        double newValue;
        IList__1<Double> trixCol = dataSource.getIndicatorColumn();
        int trixIndex = 1;

        if (trixCol.getCount() > 0)
        {
            // Index 0 has no previous value to compare with, so it is set to 0.0 and the loop
            // starts writing at index 1.
            trixCol.setItem(0, 0.0);
        }

        triIter.moveNext();
        lastEMA = triIter.getCurrent().doubleValue();

        while (triIter.moveNext())
        {
            //Trix is just 1-period Rate of change of the triple-smoothed EMA of the closes
            newValue = (triIter.getCurrent().doubleValue() - lastEMA) / (lastEMA);

            //safe value
            newValue = supportingCalculations.getMakeSafe().invoke(newValue);

            trixCol.setItem(trixIndex++, newValue);
            lastEMA = triIter.getCurrent().doubleValue();
        }

        return true;
    }
}
