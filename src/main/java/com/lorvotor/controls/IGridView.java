package com.lorvotor.controls;

/**
 * What the grid's controller, layout engine and adapters need from the grid view: its sizes in
 * device independent pixels, selection settings and selection commands.
 */
public interface IGridView
{
	InsetMargin getInset();

	IGColumnWidth getColumnWidth();

	int getRowHeight();

	int getHeaderHeight();

	int getSectionHeaderHeight();

	int getSectionFooterHeight();

	int getRowSpacingHeight();

	int getColumnSpacingWidth();

	int getRowSeparatorHeight();

	boolean getAllowsMultipleSelection();

	GridSelectionTypes getSelectionType();

	IPlatformPixelConverter getPlatformPixelConverter();

	ITickProvider getTickProvider();

	/**
	 * scrollPosition is one of the IGGridViewScrollPosition values; None leaves the scroll as it is.
	 */
	void selectCell(IGCellPath path, boolean animate, int scrollPosition);

	void selectRow(IGRowPath path, boolean animate, int scrollPosition);

	void deselectCell(IGCellPath path, boolean animated);

	void deselectRow(IGRowPath path, boolean animated);

	boolean isCellSelected(IGCellPath path);

	boolean isRowSelected(IGRowPath path);

	void clearSelection();
}
