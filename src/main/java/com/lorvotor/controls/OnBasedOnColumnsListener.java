package com.lorvotor.controls;

/**
 * Names the columns a custom indicator reads, through the event's BasedOn; the indicator is
 * worked out only when all of them are there.
 */
public interface OnBasedOnColumnsListener
{
	void onBasedOnColumns(CustomIndicator indicator, FinancialEvent event);
}
