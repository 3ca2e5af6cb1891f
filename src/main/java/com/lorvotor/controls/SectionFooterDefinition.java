package com.lorvotor.controls;

/**
 * Makes the footer cell of a section; the path holds the section, with column and row 0.
 */
public abstract class SectionFooterDefinition
{
	public abstract IGridViewCell retrieveCell(IGridView gridView, BaseAdapter adapter, IGCellPath path);
}
