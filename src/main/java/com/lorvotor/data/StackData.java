package com.lorvotor.data;

import java.util.ArrayList;

/**
 * Sample list of three fixed StackDataItem rows labelled "2001" to "2003", each built with seven
 * numbers.
 */
public class StackData extends ArrayList<StackDataItem> {
	public StackData() {
		this.add(new StackDataItem("2001", 20d, 40d, 50d, 40d, 15d, 20d, 10d));
		this.add(new StackDataItem("2002", 25d, 35d, 50d, 44d, 21d, 20d, 15d));
		this.add(new StackDataItem("2003", 22d, 39d, 47d, 48d, 18d, 22d, 13d));
	}
}
