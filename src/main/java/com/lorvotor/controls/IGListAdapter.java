package com.lorvotor.controls;

import android.content.Context;

import java.util.List;

/**
 * List adapter for an IGGridView: reads its rows from a java.util.List, makes text columns for
 * auto-generated properties, shows each section's grouping value in its header and draws row
 * separators in the grid's separator color.
 */
public class IGListAdapter extends ListAdapter {

	private Context _context;

	public IGListAdapter(Context context) {
		super();
		_context = context;
	}

	public Context getContext() {
		return _context;
	}

	/**
	 * Shows the items of data as rows. The list is read in place, not copied.
	 */
	public List<?> setDataSource(List<?> data) {
		this.setData(data == null ? null : new ListProxy(data));
		return data;
	}

	@Override
	public ColumnDefinition getDefaultColumn(String columnName) {
		return new IGTextColumn(columnName);
	}

	/**
	 * A section header definition, when set, takes precedence. Otherwise grouped sections get a
	 * header cell with their grouping value, and an ungrouped list gets none.
	 */
	@Override
	protected IGridViewCell onRetrieveSectionHeaderCell(IGridView gridView, int section) {
		if (this.getSectionHeaderDefinition() != null || this.getSectionKeys() == null) {
			return super.onRetrieveSectionHeaderCell(gridView, section);
		}
		IGGridViewColumnHeaderCell cell = (IGGridViewColumnHeaderCell)((IGGridView)gridView).dequeueCellById("sectionHeader");
		if (cell == null) {
			cell = new IGGridViewColumnHeaderCell(_context, "sectionHeader");
		}
		cell.getTextView().setText(String.valueOf(this.getSectionKeys()[section]));
		return cell;
	}

	/**
	 * A row separator definition, when set, takes precedence over getRowSeparatorCell.
	 */
	@Override
	protected IGridViewCell onRetrieveRowSeparatorCell(IGridView gridView, IGCellPath cellPath) {
		return this.getRowSeparatorDefinition() != null ? super.onRetrieveRowSeparatorCell(gridView, cellPath) : this.getRowSeparatorCell((IGGridView)gridView, cellPath);
	}

	/**
	 * Gives the separator cell below a row, reused by the id "rowSeparator" and colored with the
	 * grid's rowSeparatorColor. Subclasses may restyle the cell it returns.
	 */
	protected IGGridViewRowSeparatorCell getRowSeparatorCell(IGGridView gridView, IGCellPath indexPath) {
		IGGridViewRowSeparatorCell cell = (IGGridViewRowSeparatorCell)gridView.dequeueCellById("rowSeparator");
		if (cell == null) {
			cell = new IGGridViewRowSeparatorCell(_context, "rowSeparator");
		}
		cell.setBackgroundColor(gridView.rowSeparatorColor);
		return cell;
	}
}
