package com.lorvotor.controls;

/**
 * A force index indicator drawn as an area by default, with the calculation delegated to
 * ForceIndexIndicatorStrategy.
 */
class ForceIndexIndicatorImplementation extends StrategyBasedIndicatorImplementation
{

	public ForceIndexIndicatorImplementation()
	{
		setDisplayType(IndicatorDisplayType.AREA);
	}

    @Override
    protected IndicatorCalculationStrategy getCalculationStrategy()
    {
        return new ForceIndexIndicatorStrategy();
    }

    @Override
    protected Class<?> getStyleKeyType()
    {
        return ForceIndexIndicatorImplementation.class;
    }
    /** (property) Period Default Value: 0
         *
         *     Identifies a numeric value that determines how many periods will be used for the indicator calculation.
         */
    public static DependencyProperty periodProperty = createPeriodProperty(0, ForceIndexIndicatorImplementation.class);

    @Override
    protected int periodOverride()
    {
        // The Period property feeds the calculation. A period of 0 leaves the raw force index
        // unsmoothed.
        return this.getPeriod();
    }
    /** (property) Period Default Value: 0
     *
     *     Identifies a numeric value that determines how many periods will be used for the indicator calculation.
     */
    public int setPeriod( int value )
    {
        this.setValue( periodProperty, value );
        return value;
    }
    /** (property) Period Default Value: 0
     *
     *     Identifies a numeric value that determines how many periods will be used for the indicator calculation.
     */
    public int getPeriod()
    {
        // The cast assumes periodProperty always holds an Integer.
        return (Integer)this.getValue(periodProperty);
    }
}
