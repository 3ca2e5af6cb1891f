/*
 * Holds one category point with a value, a label and low and high bounds. setValue returns the
 * value it stored.
 */
package com.lorvotor.data;

public class CategoryDataItem {
	private double _value;

	public double getValue() {
		return _value;
	}

	public double setValue(double value) {
		this._value = value;
		return value;
	}

	public String label;
	public double lowValue;
	public double highValue;

	public CategoryDataItem() {
	}
}
