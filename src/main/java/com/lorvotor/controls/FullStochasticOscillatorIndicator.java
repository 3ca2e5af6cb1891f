package com.lorvotor.controls;

/**
 * The full stochastic oscillator: %K over Period items (14 by default) smoothed over SmoothingPeriod
 * items (3), with its average over TriggerPeriod items (3) as the %D trend line.
 */
public class FullStochasticOscillatorIndicator extends FinancialIndicator
{
	private FullStochasticOscillatorIndicatorImplementation _implementation;

	public FullStochasticOscillatorIndicator()
	{
		this(new FullStochasticOscillatorIndicatorImplementation());
	}

	private FullStochasticOscillatorIndicator(FullStochasticOscillatorIndicatorImplementation implementation)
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

	public void setSmoothingPeriod(int value)
	{
		_implementation.setSmoothingPeriod(value);
	}
}
