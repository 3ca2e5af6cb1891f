/*
 * Sets up a TRIX indicator drawn as a line, with a blue simple-average trend line over 9 points,
 * and supplies TRIXIndicatorStrategy as its calculation. The period lives in a dependency property
 * created with 15, and periodOverride hands getPeriod back to the base class.
 */
package com.lorvotor.controls;

class TRIXIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
    public TRIXIndicatorImplementation()
    {
        this.setDisplayType(IndicatorDisplayType.LINE);
        // The anonymous object builds and fills the brush inline so it can be passed in one
        // expression.
        this.setTrendLineBrush(new Object()
        {
            public Brush invoke() {
                Brush result = new Brush();
                result.setFill("Blue");
                return result;
            }
        }.invoke());
        this.setTrendLineType(TrendLineType.SIMPLEAVERAGE);
        this.setTrendLinePeriod(9);
    }

    public static DependencyProperty periodProperty = createPeriodProperty(15, TRIXIndicatorImplementation.class);

    @Override
    protected IndicatorCalculationStrategy getCalculationStrategy()
    {
        return new TRIXIndicatorStrategy();
    }

    @Override
    protected Class<?> getStyleKeyType()
    {
        return TRIXIndicatorImplementation.class;
    }

    public int setPeriod(int value)
    {
        this.setValue(TRIXIndicatorImplementation.periodProperty, value);
        return value;
    }

    public int getPeriod()
    {
        return (Integer)this.getValue(TRIXIndicatorImplementation.periodProperty);
    }

    @Override
    protected int periodOverride()
    {
        return this.getPeriod();
    }



}
