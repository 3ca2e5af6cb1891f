package com.lorvotor.controls;

/**
 * The ultimate oscillator: buying pressure against true range over 7, 14 and 28 items, weighted
 * 4, 2 and 1.
 */
public class UltimateOscillatorIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	@Override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new UltimateOscillatorIndicatorCalculationStrategy();
	}

	@Override
	protected Class<?> getStyleKeyType()
	{
		return UltimateOscillatorIndicatorImplementation.class;
	}
}
