package com.lorvotor.controls;

/**
 * The force index: volume times the change of the close, smoothed by an exponential moving average
 * over Period items when Period is above 1 (0 by default); drawn as an area.
 */
public class ForceIndexIndicator extends FinancialIndicator
{
	private ForceIndexIndicatorImplementation _implementation;

	public ForceIndexIndicator()
	{
		this(new ForceIndexIndicatorImplementation());
	}

	private ForceIndexIndicator(ForceIndexIndicatorImplementation implementation)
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
