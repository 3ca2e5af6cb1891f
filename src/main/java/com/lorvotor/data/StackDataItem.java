package com.lorvotor.data;

/**
 * One category of StackData: its label and the seven values stacked on one another.
 */
public class StackDataItem {
	public String label;
	public double value1;
	public double value2;
	public double value3;
	public double value4;
	public double value5;
	public double value6;
	public double value7;

	public StackDataItem(String label, double value1, double value2, double value3, double value4,
			double value5, double value6, double value7) {
		this.label = label;
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
		this.value4 = value4;
		this.value5 = value5;
		this.value6 = value6;
		this.value7 = value7;
	}
}
