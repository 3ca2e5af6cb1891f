package com.lorvotor.data;

import java.util.ArrayList;

/**
 * ArrayList of CategoryDataItem entries with a fixed serialization id.
 */
public class CategoryDataList extends ArrayList<CategoryDataItem> {

	public static final long serialVersionUID = -6461475311741342623L;

	public CategoryDataList() {
	}
}
