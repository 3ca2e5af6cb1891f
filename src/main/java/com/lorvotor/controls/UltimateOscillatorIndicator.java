package com.lorvotor.controls;

/**
 * The ultimate oscillator: the close less the true low (buying pressure) against the true range,
 * summed over 7, 14 and 28 items and weighted 4, 2 and 1, in percent.
 */
public class UltimateOscillatorIndicator extends FinancialIndicator
{
	public UltimateOscillatorIndicator()
	{
		super(new UltimateOscillatorIndicatorImplementation());
	}
}
