package com.lorvotor.data;

/**
 * Five labelled values, one for each brush of a five-brush palette.
 */
public class CategoryDataSmallSample extends CategoryDataList {
	public static final long serialVersionUID = 1L;

	public CategoryDataSmallSample() {
		String[] labels = { "North", "East", "South", "West", "Central" };
		double[] values = { 30, 20, 25, 15, 10 };
		for (int i = 0; i < labels.length; i++) {
			CategoryDataItem item = new CategoryDataItem();
			item.label = labels[i];
			item.setValue(values[i]);
			this.add(item);
		}
	}
}
