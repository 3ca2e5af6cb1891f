package com.lorvotor.controls;

/**
 * The typical price of each item: (high + low + close) / 3.
 */
public class TypicalPriceIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	@Override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new TypicalPriceIndicatorStrategy();
	}

	@Override
	protected Class<?> getStyleKeyType()
	{
		return TypicalPriceIndicatorImplementation.class;
	}
}
