/*
 * Calculates the slow stochastic oscillator. A %K strategy streams the raw values, the supporting
 * EMA strategy smooths them over 3 periods, and the results are written in order into the
 * indicator column.
 */
package com.lorvotor.controls;

class SlowStochasticOscillatorIndicatorStrategy extends IndicatorCalculationStrategy
{
    private StreamingIndicatorCalculationStrategy _percentKStrategy;
    public StreamingIndicatorCalculationStrategy setPercentKStrategy(StreamingIndicatorCalculationStrategy value)
    {
        _percentKStrategy = value;
        return value;
    }
    public StreamingIndicatorCalculationStrategy getPercentKStrategy()
    {
        return _percentKStrategy;
    }
    public SlowStochasticOscillatorIndicatorStrategy()
{
setPercentKStrategy(new PercentKCalculationStrategy());
}
    
    @Override
    public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
    {
        // The dependencies are the %K inputs followed by the EMA's own, concatenated in that
        // order.
        List__1<String> list = new List__1<>(new TypeInfo(String.class));
        
        list.addRange(getPercentKStrategy().basedOn(dataSource, supportingCalculations));
        list.addRange(supportingCalculations.getEMA().getBasedOn());
        
        return list;
    }
    
    @Override
    public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
    {
        
        IEnumerable__1<Double> percentK = getPercentKStrategy().provideStream(dataSource, supportingCalculations);
        // slow %K is the EMA of %K over 3 periods
        IEnumerable__1<Double> slowPercentK = ((SupportingCalculationStrategy)supportingCalculations.getEMA().getStrategy()).invoke(percentK, 3);
        
        int i = 0;
        // Writes the smoothed value at stream position i to row i, starting from 0. Rows past the
        // end of the stream are not written, and the method returns true in every case.
        IEnumerator__1<Double> en = slowPercentK.getEnumerator();
        while(en.moveNext())
        {
            double value = en.getCurrent().doubleValue();
            dataSource.getIndicatorColumn().setItem(i, value);
            
            i++;
        }
        
        return true;
    }
}
