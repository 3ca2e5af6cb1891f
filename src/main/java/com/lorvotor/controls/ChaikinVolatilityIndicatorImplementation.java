/*
 * Plugs the Chaikin volatility strategy into the strategy-based indicator base with a single
 * period property, 10 by default. periodOverride hands the current property value to the base
 * class.
 */
package com.lorvotor.controls;

class ChaikinVolatilityIndicatorImplementation extends StrategyBasedIndicatorImplementation
{

	@Override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new ChaikinVolatilityIndicatorStrategy();
	}
	@Override
	protected Class<?> getStyleKeyType()
	{
		return ChaikinVolatilityIndicatorImplementation.class;
	}
	public static DependencyProperty periodProperty = createPeriodProperty(10, ChaikinVolatilityIndicatorImplementation.class);
	
	/**
	 * Writes the dependency property and returns the argument as given.
	 */
	public int setPeriod(int value)
	{
		this.setValue(ChaikinVolatilityIndicatorImplementation.periodProperty, value);
		return value;
	}
	
	public int getPeriod()
	{
		return (int)this.getValue(ChaikinVolatilityIndicatorImplementation.periodProperty);
	}
	@Override
	protected int periodOverride()
	{
		return this.getPeriod();
	}}
