package com.lorvotor.controls;

/**
 * Chaikin volatility: the percentage change of the exponential moving average of high - low over
 * Period items (10 by default) since Period items before.
 */
public class ChaikinVolatilityIndicator extends FinancialIndicator
{
	private ChaikinVolatilityIndicatorImplementation _implementation;

	public ChaikinVolatilityIndicator()
	{
		this(new ChaikinVolatilityIndicatorImplementation());
	}

	private ChaikinVolatilityIndicator(ChaikinVolatilityIndicatorImplementation implementation)
	{
		super(implementation);
		_implementation = implementation;
	}

	public int getPeriod()
	{
		return _implementation.getPeriod();
	}

	public void setPeriod(int value)
	{
		_implementation.setPeriod(value);
	}
}
