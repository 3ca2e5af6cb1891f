package com.lorvotor.controls;

/**
 * Supplies column widths to the grid. A null width leaves the column to the grid's column width.
 */
public interface IColumnWidthListener
{
	IGColumnWidth getWidthForColumn(BaseAdapter sender, int columnIndex);

	IGColumnWidth getWidthForFixedLeftColumn(BaseAdapter sender, int columnIndex);

	IGColumnWidth getWidthForFixedRightColumn(BaseAdapter sender, int columnIndex);
}
