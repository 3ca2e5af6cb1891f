/*
 * Plugs the Chaikin oscillator strategy into the strategy-based indicator base and exposes its two
 * EMA lengths as dependency properties, with a short period of 3 and a long period of 10 by
 * default. Each override hook reads the current property value, so the base class sees changes
 * made through the setters.
 */
package com.lorvotor.controls;

class ChaikinOscillatorIndicatorImplementation extends StrategyBasedIndicatorImplementation
{

	@Override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new ChaikinOscillatorIndicatorStrategy();
	}
	@Override
	protected Class<?> getStyleKeyType()
	{
		return ChaikinOscillatorIndicatorImplementation.class;
	}
	/**
	 * Registered with a default of 3; setShortPeriod stores into this property and
	 * shortPeriodOverride reads it back.
	 */
	public static DependencyProperty shortPeriodProperty = createShortPeriodProperty(3, ChaikinOscillatorIndicatorImplementation.class);
	
	/**
	 * Returns the argument as given, not a value read back from the property.
	 */
	public int setShortPeriod(int value)
	{
		this.setValue(ChaikinOscillatorIndicatorImplementation.shortPeriodProperty, value);
		return value;
	}
	
	public int getShortPeriod()
	{
		return (int)this.getValue(ChaikinOscillatorIndicatorImplementation.shortPeriodProperty);
	}
	@Override
	protected int shortPeriodOverride()
	{
		return this.getShortPeriod();
	}
	/**
	 * Registered with a default of 10, the length of the slower EMA.
	 */
	public static DependencyProperty longPeriodProperty = createLongPeriodProperty(10, ChaikinOscillatorIndicatorImplementation.class);
	
	public int setLongPeriod(int value)
	{
		this.setValue(ChaikinOscillatorIndicatorImplementation.longPeriodProperty, value);
		return value;
	}
	
	public int getLongPeriod()
	{
		return (int)this.getValue(ChaikinOscillatorIndicatorImplementation.longPeriodProperty);
	}
	@Override
	protected int longPeriodOverride()
	{
		return this.getLongPeriod();
	}}
