/*
 * Builds and edits lists of grid rows from string tables. Each row becomes a GridDataItem class
 * picked by column count, and each cell gets its key and a value converted from text by a numeric
 * type code. changeList applies an ADD, REMOVE, REPLACE or RESET description from
 * GridDataListChange to an existing list in place. The adapter helpers hand a finished list to an
 * IGListAdapter.
 */
package com.lorvotor.controls.util;

import com.lorvotor.controls.IGListAdapter;

import java.util.Calendar;

public class GridDataItemManager {
	/**
	 * keys and types are indexed by column, so each must be at least as long as the longest row in
	 * values.
	 */
	public static GridDataItemList createList(int numberColumns, String[] keys, int[] types, String[][] values) {
		GridDataItemList list = new GridDataItemList();
		for (int i = 0; i < values.length; i++) {
			BaseGridDataItem item = createItem(numberColumns);

			// createItem returns null for column counts outside 1 to 10, and such rows are left
			// out of the list.
			if (item != null) {
				for (int j = 0; j < values[i].length; j++) {
					// Item columns are numbered from 1, so array index j maps to column j + 1.
					item.SetColumnKey(j + 1, keys[j]);

					Object value = parseValue(values[i][j], types[j]);

					item.SetColumnValue(j + 1, value);
				}
				list.add(item);
			}
		}

		return list;
	}

	public static void setListAdapterDataSource(GridDataItemList list, IGListAdapter adapter) {
		adapter.setDataSource(list);
	}

	public static void setListAdapterDataSource(int numberColumns, String[] keys, int[] types, String[][] values, IGListAdapter adapter) {
		GridDataItemList list = createList(numberColumns, keys, types, values);
		adapter.setDataSource(list);
	}

	/**
	 * Type codes: 0 keeps the text, 1 to 4 parse a double, float, int or long, and 5 reads a long
	 * as epoch milliseconds. Parse failures throw NumberFormatException, and unknown codes give
	 * null.
	 */
	private static Object parseValue(String s, int type) {
		Object value = s;

		switch (type) {
			case 0: {// String
				value = s;
				break;
			}
			case 1: {//double
				value = Double.parseDouble(s);
				break;
			}
			case 2: {// float
				value = Float.parseFloat(s);
				break;
			}
			case 3: { // int
				value = Integer.parseInt(s);
				break;
			}
			case 4: { // long
				value = Long.parseLong(s);
				break;
			}
			case 5: {//date
				// For example, "0" becomes a Calendar set to the epoch instant in the default time
				// zone.
				long date = Long.parseLong(s);
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(date);
				value = c;
				break;
			}
			default:
				value = null;
		}

		return value;
	}

	/**
	 * Indexes refer to the list as it stands when each step runs. An unrecognised change type
	 * leaves the list untouched.
	 */
	public static void changeList(GridDataItemList list, GridDataListChange change) {
		if (change.getChangeType() == GridDataListChangeType.ADD) {
			int i = change.getNewStartingIndex();
			String[] keys = change.getNewKeys();
			int[] types = change.getNewTypes();
			String[][] values = change.getNewValues();
			int numColumns = change.getNumberColumns();

			for (int j = 0; j < values.length; j++) {

				BaseGridDataItem newItem = createItem(numColumns);
				if (newItem != null) {
					for (int k = 0; k < values[j].length; k++) {
						newItem.SetColumnKey(k + 1, keys[k]);
						newItem.SetColumnValue(k + 1, parseValue(values[j][k], types[k]));
					}
				}
				// Inserting at i and then incrementing keeps the new rows in their source order.
				list.add(i, newItem);
				i++;
			}
		} else if (change.getChangeType() == GridDataListChangeType.REMOVE) {
			int i = change.getOldStartingIndex();
			change.getOldKeys();
			Object[][] oldValues = change.getOldValues();

			for (int j = 0; j < oldValues.length; j++) {
				// The index stays at i because each removal shifts later rows down. Starting at 2
				// with 3 old rows, the rows at 2, 3 and 4 are removed.
				list.remove(i);
			}
		} else if (change.getChangeType() == GridDataListChangeType.REPLACE) {
			int i = change.getOldStartingIndex();
			change.getOldKeys();
			Object[][] oldValues = change.getOldValues();

			for (int j = 0; j < oldValues.length; j++) {
				list.remove(i);
			}

			// Insertion starts from the new starting index, which is applied to the list after the
			// old rows are already gone.
			i = change.getNewStartingIndex();
			String[] keys = change.getNewKeys();
			int[] types = change.getNewTypes();
			String[][] values = change.getNewValues();
			int numColumns = change.getNumberColumns();
			for (int j = 0; j < values.length; j++) {
				BaseGridDataItem newItem = createItem(numColumns);
				if (newItem != null) {
					for (int k = 0; k < values[j].length; k++) {
						newItem.SetColumnKey(k + 1, keys[k]);
						newItem.SetColumnValue(k + 1, parseValue(values[j][k], types[k]));
					}
				}
				list.add(i, newItem);
				i++;
			}
		} else if (change.getChangeType() == GridDataListChangeType.RESET) {
			list.clear();
		}
	}

	/**
	 * Column counts 1 to 10 map to GridDataItem1 through GridDataItem10, and any other count
	 * returns null.
	 */
	private static BaseGridDataItem createItem(int numberColumns) {
		BaseGridDataItem item = null;
		switch (numberColumns) {
			case 1:
				item = new GridDataItem1();
				break;
			case 2:
				item = new GridDataItem2();
				break;
			case 3:
				item = new GridDataItem3();
				break;
			case 4:
				item = new GridDataItem4();
				break;
			case 5:
				item = new GridDataItem5();
				break;
			case 6:
				item = new GridDataItem6();
				break;
			case 7:
				item = new GridDataItem7();
				break;
			case 8:
				item = new GridDataItem8();
				break;
			case 9:
				item = new GridDataItem9();
				break;
			case 10:
				item = new GridDataItem10();
				break;
		}
		return item;
	}
}
