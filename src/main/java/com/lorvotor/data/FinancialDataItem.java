package com.lorvotor.data;

/**
 * Holds one financial data point: budget, spending, open, high, low and close values, volume,
 * label and index. The constructor gives each new item a DateTime of 00:00:00 rather than a null
 * date.
 */
public class FinancialDataItem {
	public double budgetValue;
	public double spendingValue;
	public double openValue;
	public double closeValue;
	public double highValue;
	public double lowValue;
	public DateTime date;
	public double volumeValue;
	public String label;
	public int index;

	public FinancialDataItem() {
		date = new DateTime();
	}
}
