/*
 * Computes the full stochastic %K. Raw %K values are streamed from the %K strategy, smoothed with
 * the supporting EMA over the data source's short period, and written in order into the indicator
 * column. basedOn reports the combined inputs of the %K strategy and the EMA.
 */
package com.lorvotor.controls;

class FullStochasticOscillatorIndicatorStrategy extends IndicatorCalculationStrategy
{
    private StreamingIndicatorCalculationStrategy _percentKStrategy;
    public StreamingIndicatorCalculationStrategy setPercentKStrategy(StreamingIndicatorCalculationStrategy value)
    {
        return _percentKStrategy = value;
    }
    public StreamingIndicatorCalculationStrategy getPercentKStrategy()
    {
        return _percentKStrategy;
    }

    public FullStochasticOscillatorIndicatorStrategy()
    {
        // A PercentKCalculationStrategy is the default, and setPercentKStrategy can replace it
        // before a calculation.
        setPercentKStrategy( new PercentKCalculationStrategy());
    }

    public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
    {
        // addRange does not remove duplicates, so an input that both sources need appears twice.
        List__1<String> list = new List__1<String>(new TypeInfo(String.class));

        // Get percent K's list of dependencies
        list.addRange(getPercentKStrategy().basedOn(dataSource, supportingCalculations));

        // Add whatever EMA depends on
        list.addRange(supportingCalculations.getEMA().getBasedOn());
        return list;
    }

    public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
    {
        // Calculate percentK
        IEnumerable__1<Double> percentK = getPercentKStrategy().provideStream(dataSource, supportingCalculations);

        // Calculate average percent K, laying the groundwork for percent D
        IEnumerable__1<Double> fullPercentK = ((SupportingCalculationStrategy)supportingCalculations.getEMA().getStrategy()).invoke(percentK, dataSource.getShortPeriod());

        // Writing starts at index 0. If the smoothed stream is shorter than the column, the later
        // column entries keep their old values. The method returns true in every case.
        int i = 0;
        IEnumerator__1<Double> en = fullPercentK.getEnumerator();
        while (en.moveNext())
        {
            double value = en.getCurrent().doubleValue();
            dataSource.getIndicatorColumn().setItem(i, value);
            i++;
        }
        return true;
    }
}
