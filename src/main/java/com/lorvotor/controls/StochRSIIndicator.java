package com.lorvotor.controls;

/**
 * Stochastic RSI: where each relative strength index over Period items (14 by default) lies
 * between the lowest and highest of the Period values before it, from 0 to 1.
 */
public class StochRSIIndicator extends FinancialIndicator
{
	private StochRSIIndicatorImplementation _implementation;

	public StochRSIIndicator()
	{
		this(new StochRSIIndicatorImplementation());
	}

	private StochRSIIndicator(StochRSIIndicatorImplementation implementation)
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
