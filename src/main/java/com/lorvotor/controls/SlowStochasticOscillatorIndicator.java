package com.lorvotor.controls;

/**
 * The slow stochastic oscillator: %K over Period items (14 by default) smoothed over 3 items, with
 * its average over 3 items as the %D trend line.
 */
public class SlowStochasticOscillatorIndicator extends FinancialIndicator
{
	private SlowStochasticOscillatorIndicatorImplementation _implementation;

	public SlowStochasticOscillatorIndicator()
	{
		this(new SlowStochasticOscillatorIndicatorImplementation());
	}

	private SlowStochasticOscillatorIndicator(SlowStochasticOscillatorIndicatorImplementation implementation)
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
