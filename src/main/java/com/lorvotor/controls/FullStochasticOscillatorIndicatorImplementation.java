/*
 * Configures the full stochastic oscillator on top of the strategy-based indicator base. It hands
 * the base a FullStochasticOscillatorIndicatorStrategy and maps three dependency-property periods
 * onto the base's period hooks: period defaults to 14, smoothing to 3 and trigger to 3. The
 * constructor draws a blue trend line as an exponential average over 3.
 */
package com.lorvotor.controls;

class FullStochasticOscillatorIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
    public FullStochasticOscillatorIndicatorImplementation()
    {
        Brush brush = new Brush();
        brush.setFill("Blue");
        setTrendLineBrush(brush);
        setTrendLineType(TrendLineType.EXPONENTIALAVERAGE);
        setTrendLinePeriod(3);
    }

    @Override
    protected IndicatorCalculationStrategy getCalculationStrategy()
    {
        return new FullStochasticOscillatorIndicatorStrategy();
    }

    @Override
    protected Class<?> getStyleKeyType()
    {
        return FullStochasticOscillatorIndicatorImplementation.class;
    }

    /**
     * The value lives in the dependency-property store rather than a field; getPeriod casts the
     * stored value back to int.
     */
    public static DependencyProperty periodProperty = createPeriodProperty(14, FullStochasticOscillatorIndicatorImplementation.class);
    public int setPeriod(int value)
    {
        setValue(periodProperty, value);
        return value;
    }
    public int getPeriod()
    {
        return (int)getValue(periodProperty);
    }

    @Override
    protected int periodOverride()
    {
        return getPeriod();
    }

    public static final String SmoothingPeriodPropertyName = "SmoothingPeriod";
    /**
     * The smoothing period is returned by shortPeriodOverride, so it becomes the indicator's short
     * period.
     */
    public static DependencyProperty smoothingPeriodProperty = createPeriodPropertyHelper(3, FullStochasticOscillatorIndicatorImplementation.class, SmoothingPeriodPropertyName);
    public int setSmoothingPeriod(int value)
    {
        setValue(smoothingPeriodProperty, value);
        return value;
    }
    public int getSmoothingPeriod()
    {
        return (int)getValue(smoothingPeriodProperty);
    }

    @Override
    protected int shortPeriodOverride()
    {
        return getSmoothingPeriod();
    }

    public static final String TriggerPeriodPropertyName = "TriggerPeriod";
    /**
     * The trigger period drives two hooks, longPeriodOverride and trendPeriodOverride, so changing
     * it moves both.
     */
    public static DependencyProperty triggerPeriodProperty = createPeriodPropertyHelper(3, FullStochasticOscillatorIndicatorImplementation.class, TriggerPeriodPropertyName);
    public int setTriggerPeriod(int value)
    {
        setValue(triggerPeriodProperty, value);
        return value;
    }
    public int getTriggerPeriod()
    {
        return (int)getValue(triggerPeriodProperty);
    }

    @Override
    protected int longPeriodOverride()
    {
        return getTriggerPeriod();
    }

    @Override
    protected int trendPeriodOverride()
    {
        return getTriggerPeriod();
    }
}
