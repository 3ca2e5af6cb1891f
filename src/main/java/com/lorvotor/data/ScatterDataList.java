/*
 * A list of scatter points; sortByY reorders it in place by ascending y, keeping the order of
 * equal values.
 */
package com.lorvotor.data;

import java.util.ArrayList;
import java.util.Comparator;

public class ScatterDataList extends ArrayList<ScatterDataItem> {
	public static final long serialVersionUID = 1L;

	public ScatterDataList() {
	}

	public void sortByY() {
		sort(Comparator.comparingDouble(item -> item.y));
	}
}
