package com.lorvotor.controls;

/**
 * TRIX: the rate of change, from one item to the next, of the triple exponential moving average of
 * the closes over Period items (15 by default), with its 9 item average as a trend line.
 */
public class TRIXIndicator extends FinancialIndicator
{
	private TRIXIndicatorImplementation _implementation;

	public TRIXIndicator()
	{
		this(new TRIXIndicatorImplementation());
	}

	private TRIXIndicator(TRIXIndicatorImplementation implementation)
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
