/*
 * Shows the values of a single column definition as a grid of a chosen width, filled row by row.
 * The base adapter's flat row list for a section is folded into ceil(n / columns) grid rows, and
 * normalizePath and deNormalizePath convert between grid positions and flat row indexes. Every
 * grid column reports the same definition.
 */
package com.lorvotor.controls;

import android.content.Context;

public class IGSingleFieldMultiColumnAdapter extends IGListAdapter {
	
	private int _numberOfColumns;
	private ColumnDefinition _column;
	
	public IGSingleFieldMultiColumnAdapter(Context context, ColumnDefinition column, int numberOfColumns) {
		super(context);
		_column = column;
		// At least one column is kept here, so the row-count division starts from a non-zero
		// width.
		_numberOfColumns = Math.max(1, numberOfColumns); 
	}
	
	public int getNumberOfColumns() {
		return _numberOfColumns;
	}
	
	public void setNumberOfColumns(int value){
		_numberOfColumns = value;
		this.onUnderlyingDataChanged();
	}
	
	@Override
	protected void onUnderlyingDataChanged() {
		this.setAutoGenerateColumns(false);
		this.clearColumnDefinitions();
		this.addColumnDefinition(_column);
		this.invalidateData();
	}
	
	@Override
	public int getColumnCount() {
		return _numberOfColumns;
	}
	
	@Override
	public ColumnDefinition getColumnAt(int index) {
		return _column;
	}
	
	@Override
	public int getRowCountForSection(int section) {
		int rows = super.getRowCountForSection(section);
		// Rounds up: 7 values over 3 columns give 2.33, so 3 rows, the last holding a single
		// value.
		float val = (float)rows / _numberOfColumns;
		if (val > (int)val) {
			val = (int)val + 1;
		}
		
		return (int)val;
	}
	
	@Override
	public IGCellPath normalizePath(IGCellPath path) {
		// Grid row 2, column 1 with 3 columns is flat index 7; positions past the last value, the
		// empty trailing cells, return null.
		int normalizedRowIndex = path.getRow() * _numberOfColumns + path.getColumn();
		int rows = super.getRowCountForSection(path.getSection());
		return normalizedRowIndex >= rows ? null : new IGCellPath(0, path.getSection(), normalizedRowIndex);
	}
	
	@Override
	public IGCellPath deNormalizePath(IGCellPath path) {
		// Flat index 7 with 3 columns gives 2.333; the fraction 0.333 times 3 rounds to column 1,
		// and the whole part gives row 2.
		double row = (double)path.getRow() / _numberOfColumns;
		double col = Math.round((row - (int)row) * _numberOfColumns);
		return new IGCellPath((int)col, path.getSection(), (int)row);
	}
}
