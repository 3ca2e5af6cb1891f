package com.lorvotor.controls;

/**
 * Works out a custom indicator's values: writes them into the event's indicator column.
 */
public interface OnIndicatorListener
{
	void onIndicator(CustomIndicator indicator, FinancialEvent event);
}
