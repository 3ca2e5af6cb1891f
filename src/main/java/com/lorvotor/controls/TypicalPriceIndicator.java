package com.lorvotor.controls;

/**
 * The typical price of each item: (high + low + close) / 3.
 */
public class TypicalPriceIndicator extends FinancialIndicator
{
	public TypicalPriceIndicator()
	{
		super(new TypicalPriceIndicatorImplementation());
	}
}
