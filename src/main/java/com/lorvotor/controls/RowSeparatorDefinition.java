package com.lorvotor.controls;

/**
 * Makes the separator cell drawn below the row that the path names.
 */
public abstract class RowSeparatorDefinition
{
	public abstract IGridViewCell retrieveCell(IGridView gridView, BaseAdapter adapter, IGCellPath path);
}
