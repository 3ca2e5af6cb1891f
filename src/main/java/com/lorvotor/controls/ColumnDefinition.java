package com.lorvotor.controls;

/**
 * Describes one grid column: the key of the data property it shows, its header text and width, and
 * the cells it makes. Subclasses supply the cells.
 */
public abstract class ColumnDefinition
{
	private String _key;

	public ColumnDefinition(String key)
	{
		_key = key;
	}

	public String getKey()
	{
		return _key;
	}

	private String _headerText;

	/**
	 * Null (the default) leaves the header showing the key.
	 */
	public String setHeaderText(String value)
	{
		_headerText = value;
		return value;
	}

	public String getHeaderText()
	{
		return _headerText;
	}

	private IGColumnWidth _width;

	/**
	 * Null (the default) leaves the width to the grid's column width.
	 */
	public IGColumnWidth setWidth(IGColumnWidth value)
	{
		_width = value;
		return value;
	}

	public IGColumnWidth getWidth()
	{
		return _width;
	}

	public IGridViewCell retrieveCell(IGridView gridView, BaseAdapter adapter, IGCellPath path)
	{
		return this.onRetrieveCell(gridView, adapter, path);
	}

	public IGridViewCell retrieveColumnHeaderCell(IGridView gridView, BaseAdapter adapter)
	{
		return this.onRetrieveColumnHeaderCell(gridView, adapter);
	}

	protected abstract IGridViewCell onRetrieveCell(IGridView gridView, BaseAdapter adapter, IGCellPath path);

	protected abstract IGridViewCell onRetrieveColumnHeaderCell(IGridView gridView, BaseAdapter adapter);
}
