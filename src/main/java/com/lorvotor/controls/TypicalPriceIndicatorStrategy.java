/*
 * Produces the typical-price indicator by copying each value of the data source's typical column
 * into the indicator column at the same index. basedOn reports the typical column's own
 * dependencies, and calculateIndicator always returns true.
 */
package com.lorvotor.controls;

class TypicalPriceIndicatorStrategy extends IndicatorCalculationStrategy
{
	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations) { 
		List__1<String> list = new List__1<String>(new TypeInfo(String.class)); 
		list.addRange(dataSource.getTypicalColumn().getBasedOn()); 
		return list; 
	}
     @Override
     public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations){
        // Index i starts at 0 and advances once per value, which keeps source and indicator
        // positions aligned.
        int i =0;
        IEnumerator__1<Double> en = dataSource.getTypicalColumn().getEnumerator();
        while (en.moveNext()) {
            double value = en.getCurrent();

            dataSource.getIndicatorColumn().setItem(i, value);
            i++;
        }

        return true;
    }

    public TypicalPriceIndicatorStrategy(){
    }
}
