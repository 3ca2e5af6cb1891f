package com.lorvotor.controls;

/**
 * Bollinger bands over the typical prices: their moving average over Period items (20 by default)
 * with a band Multiplier (2 by default) standard deviations above and below it.
 */
public class BollingerBandsOverlay extends FinancialSeries
{
	private BollingerBandsOverlayImplementation _implementation;

	public BollingerBandsOverlay()
	{
		this(new BollingerBandsOverlayImplementation());
	}

	private BollingerBandsOverlay(BollingerBandsOverlayImplementation implementation)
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

	public double getMultiplier()
	{
		return _implementation.getMultiplier();
	}

	public void setMultiplier(double value)
	{
		_implementation.setMultiplier(value);
	}
}
