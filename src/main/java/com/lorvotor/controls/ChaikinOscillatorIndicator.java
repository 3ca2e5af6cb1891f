package com.lorvotor.controls;

/**
 * The Chaikin oscillator: the short period exponential moving average of the accumulation/distribution
 * line less its long period one (3 and 10 by default).
 */
public class ChaikinOscillatorIndicator extends FinancialIndicator
{
	private ChaikinOscillatorIndicatorImplementation _implementation;

	public ChaikinOscillatorIndicator()
	{
		this(new ChaikinOscillatorIndicatorImplementation());
	}

	private ChaikinOscillatorIndicator(ChaikinOscillatorIndicatorImplementation implementation)
	{
		super(implementation);
		_implementation = implementation;
	}

	public int getShortPeriod()
	{
		return _implementation.getShortPeriod();
	}

	public void setShortPeriod(int value)
	{
		_implementation.setShortPeriod(value);
	}

	public int getLongPeriod()
	{
		return _implementation.getLongPeriod();
	}

	public void setLongPeriod(int value)
	{
		_implementation.setLongPeriod(value);
	}
}
