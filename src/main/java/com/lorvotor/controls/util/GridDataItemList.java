package com.lorvotor.controls.util;

import java.util.ArrayList;

/**
 * The rows built by GridDataItemManager, in grid order.
 */
public class GridDataItemList extends ArrayList<BaseGridDataItem> {
	private static final long serialVersionUID = 1L;
}
