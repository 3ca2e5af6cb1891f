package com.lorvotor.controls;

/**
 * Makes the header cell of a section; the path holds the section, with column and row 0.
 */
public abstract class SectionHeaderDefinition
{
	public abstract IGridViewCell retrieveCell(IGridView gridView, BaseAdapter adapter, IGCellPath path);
}
