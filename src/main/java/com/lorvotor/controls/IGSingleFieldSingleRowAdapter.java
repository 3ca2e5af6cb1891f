package com.lorvotor.controls;

import android.content.Context;

/**
 * Shows one column's values side by side in a single row, so grid column i shows item i and the row
 * scrolls sideways.
 */
public class IGSingleFieldSingleRowAdapter extends IGListAdapter {

	private ColumnDefinition _column;

	public IGSingleFieldSingleRowAdapter(Context context, ColumnDefinition column) {
		super(context);
		_column = column;
	}

	@Override
	protected void onUnderlyingDataChanged() {
		this.setAutoGenerateColumns(false);
		this.clearColumnDefinitions();
		this.addColumnDefinition(_column);
		this.invalidateData();
	}

	/**
	 * One grid column per item.
	 */
	@Override
	public int getColumnCount() {
		return super.getRowCountForSection(0);
	}

	@Override
	public ColumnDefinition getColumnAt(int index) {
		return _column;
	}

	/**
	 * One row, or none when there are no items.
	 */
	@Override
	public int getRowCountForSection(int section) {
		return super.getRowCountForSection(section) > 0 ? 1 : 0;
	}

	/**
	 * Grid column i is item i; a column past the last item returns null.
	 */
	@Override
	public IGCellPath normalizePath(IGCellPath path) {
		return path.getColumn() >= super.getRowCountForSection(path.getSection()) ? null : new IGCellPath(0, path.getSection(), path.getColumn());
	}

	@Override
	public IGCellPath deNormalizePath(IGCellPath path) {
		return new IGCellPath(path.getRow(), path.getSection(), 0);
	}
}
