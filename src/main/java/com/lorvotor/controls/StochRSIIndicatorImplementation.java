package com.lorvotor.controls;

/**
 * Stochastic RSI: where each RSI value lies in the range of the Period RSI values before it.
 */
public class StochRSIIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	@Override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new StochRSIIndicatorStrategy();
	}

	@Override
	protected Class<?> getStyleKeyType()
	{
		return StochRSIIndicatorImplementation.class;
	}

	/**
	 * Defaults to 14, for the RSI and for the range it is placed in.
	 */
	public static DependencyProperty periodProperty = createPeriodProperty(14, StochRSIIndicatorImplementation.class);

	public int setPeriod(int value)
	{
		this.setValue(StochRSIIndicatorImplementation.periodProperty, value);
		return value;
	}

	public int getPeriod()
	{
		return (Integer)this.getValue(StochRSIIndicatorImplementation.periodProperty);
	}

	@Override
	protected int periodOverride()
	{
		return this.getPeriod();
	}
}
