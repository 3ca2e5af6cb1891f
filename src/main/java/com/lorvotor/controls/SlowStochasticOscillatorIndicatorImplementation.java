/*
 * Configures the slow stochastic indicator. It supplies the calculation strategy and style key,
 * exposes a Period dependency property with a default of 14 that periodOverride reports to the
 * base class, and sets a blue exponential-average trend line with period 3.
 */
package com.lorvotor.controls;

class SlowStochasticOscillatorIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
@Override
protected IndicatorCalculationStrategy getCalculationStrategy()
{
    return new SlowStochasticOscillatorIndicatorStrategy();
}

@Override
protected Class<?> getStyleKeyType()
{
    return SlowStochasticOscillatorIndicatorImplementation.class;
}

public static DependencyProperty periodProperty = createPeriodProperty(14, SlowStochasticOscillatorIndicatorImplementation.class);

public int getPeriod()
{
    
// The unboxing cast expects the property to hold an Integer.
return (Integer)getValue(periodProperty);
}
public int setPeriod(int value)
{
    
setValue(periodProperty, value);
return value;
}

@Override
protected int periodOverride()
{
    return getPeriod();
}

public SlowStochasticOscillatorIndicatorImplementation()
{
    Brush trendLineBrush = new Brush();
    trendLineBrush.setFill("Blue");

    setTrendLineBrush(trendLineBrush);
    setTrendLineType(TrendLineType.EXPONENTIALAVERAGE);
    setTrendLinePeriod(3);
}
}
