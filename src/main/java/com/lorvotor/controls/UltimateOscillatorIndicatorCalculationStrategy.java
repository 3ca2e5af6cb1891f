/*
 * Computes an ultimate-oscillator style indicator. Buying pressure (close minus true low) and true
 * range are each summed over three windows through the moving-sum strategy, and the three ratios
 * are combined into the indicator column. basedOn lists the columns this reads.
 */
package com.lorvotor.controls;

class UltimateOscillatorIndicatorCalculationStrategy extends IndicatorCalculationStrategy
{
	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations) { 
		List__1<String> list = new List__1<String>(new TypeInfo(String.class)); 
		list.addRange(dataSource.getTrueLow().getBasedOn()); 
		// Named directly because buyingPressure reads the close column itself rather than through
		// a derived column.
		list.add("CloseColumn"); 
		list.addRange(dataSource.getTrueRange().getBasedOn()); 
		list.addRange(supportingCalculations.getMovingSum().getBasedOn()); 
		return list; 
	}
    protected  DoubleList buyingPressure(FinancialCalculationDataSource dataSource)
    {
    	// Walks the true-low sequence and reads the close column at the same index, so the result
    	// has one entry per true-low value. For example, close 12 with true low 9 gives 3.
    	int i = 0;
        DoubleList result= new DoubleList();
        IEnumerator__1<Double> tl = dataSource.getTrueLow().getEnumerator();

        while (tl.moveNext())
        {
            result.add(dataSource.getCloseColumn().getItem(i)-tl.getCurrent());
            i++;
        }

        return result;
    }

    @Override
    public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
    {
        IEnumerable__1<Double> buyingPressure = ListCaster.toIEnumerableDouble(buyingPressure(dataSource));
        IEnumerable__1<Double> trueRange = dataSource.getTrueRange();

        // short period: 7
        IEnumerator__1<Double> bpShort = ((SupportingCalculationStrategy)supportingCalculations.getMovingSum().getStrategy()).invoke(buyingPressure, 7).getEnumerator();
        IEnumerator__1<Double> trShort = ((SupportingCalculationStrategy)supportingCalculations.getMovingSum().getStrategy()).invoke(trueRange, 7).getEnumerator();

        // medium period: 14
        IEnumerator__1<Double> bpMedium = ((SupportingCalculationStrategy)supportingCalculations.getMovingSum().getStrategy()).invoke(buyingPressure, 14).getEnumerator();
        IEnumerator__1<Double> trMedium = ((SupportingCalculationStrategy)supportingCalculations.getMovingSum().getStrategy()).invoke(trueRange, 14).getEnumerator();

        // long period: 28
        IEnumerator__1<Double> bpLong = ((SupportingCalculationStrategy)supportingCalculations.getMovingSum().getStrategy()).invoke(buyingPressure, 28).getEnumerator();
        IEnumerator__1<Double> trLong = ((SupportingCalculationStrategy)supportingCalculations.getMovingSum().getStrategy()).invoke(trueRange, 28).getEnumerator();


        // The loop stops as soon as any of the six sums is exhausted, so the indicator is written
        // only for positions that every window can supply.
        int j=0;

        while (bpShort.moveNext() && trShort.moveNext() && bpMedium.moveNext() && trMedium.moveNext() && bpLong.moveNext() && trLong.moveNext())
        {
            // Weights are 4, 2 and 1 over the 7, 14 and 28 windows. The weighted sum goes through
            // getMakeSafe, is divided by 7 (the weight total) and scaled by 100. For example,
            // ratios 0.5, 0.6 and 0.7 give 2 + 1.2 + 0.7 = 3.9, which is about 55.7 if passed
            // through unchanged.
            double value = 100 * ((double)supportingCalculations.getMakeSafe().invoke(4 * (bpShort.getCurrent() / trShort.getCurrent())
                    + 2 * (bpMedium.getCurrent() / trMedium.getCurrent())
                    + (bpLong.getCurrent() / trLong.getCurrent())) / 7);

            dataSource.getIndicatorColumn().setItem(j, value);
            j++;
        }

        return true;
    }

    public UltimateOscillatorIndicatorCalculationStrategy()
    {
    }
}
