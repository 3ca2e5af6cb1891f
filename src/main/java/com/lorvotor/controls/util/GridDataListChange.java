/*
 * Carries one edit to a grid list for GridDataItemManager.changeList. The change type picks which
 * fields are read: ADD uses the new index, keys, types, values and column count. REMOVE uses only
 * the old starting index and the number of old rows. REPLACE uses both sets, and RESET uses none.
 * The type arrays hold the per-column codes that parseValue reads, where 0 is string, 1 is double,
 * 2 is float, 3 is int, 4 is long and 5 is a date in milliseconds.
 */
package com.lorvotor.controls.util;

public class GridDataListChange {

	private String[] oldKeys;

	private int[] oldTypes;

	/**
	 * In changeList only the number of rows here matters, since it sets how many rows are removed.
	 */
	private String[][] oldValues;

	private String[] newKeys;

	private int[] newTypes;

	private String[][] newValues;

	private GridDataListChangeType changeType;

	private int newStartingIndex;

	private int oldStartingIndex;

	/**
	 * Picks the GridDataItem class used for the new rows, from 1 to 10.
	 */
	private int numberColumns;

	public int getNumberColumns() {
		return numberColumns;
	}

	public void setNumberColumns(int numberColumns) {
		this.numberColumns = numberColumns;
	}

	public String[] getOldKeys() {
		return oldKeys;
	}

	public void setOldKeys(String[] oldKeys) {
		this.oldKeys = oldKeys;
	}

	public int[] getOldTypes() {
		return oldTypes;
	}

	public void setOldTypes(int[] oldTypes) {
		this.oldTypes = oldTypes;
	}

	public String[][] getOldValues() {
		return oldValues;
	}

	public void setOldValues(String[][] oldValues) {
		this.oldValues = oldValues;
	}

	public String[] getNewKeys() {
		return newKeys;
	}

	public void setNewKeys(String[] newKeys) {
		this.newKeys = newKeys;
	}

	public int[] getNewTypes() {
		return newTypes;
	}

	public void setNewTypes(int[] newTypes) {
		this.newTypes = newTypes;
	}

	public String[][] getNewValues() {
		return newValues;
	}

	public void setNewValues(String[][] newValues) {
		this.newValues = newValues;
	}

	public GridDataListChangeType getChangeType() {
		return changeType;
	}

	public void setChangeType(GridDataListChangeType changeType) {
		this.changeType = changeType;
	}

	public int getNewStartingIndex() {
		return newStartingIndex;
	}

	public void setNewStartingIndex(int newStartingIndex) {
		this.newStartingIndex = newStartingIndex;
	}

	public int getOldStartingIndex() {
		return oldStartingIndex;
	}

	public void setOldStartingIndex(int oldStartingIndex) {
		this.oldStartingIndex = oldStartingIndex;
	}

}
