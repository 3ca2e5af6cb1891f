package com.lorvotor.controls;

/**
 * The grid's laid-out state, in pixels: the whole content size, the sections and the three column
 * lists with their widths, the pinned header and fixed column sizes, and the cell models in their
 * layers. SpatialEngine fills the layout part; CellVisibilityEngine fills the layers.
 */
public class VisualModel
{
	private CellLayerManager _cellLayers = new CellLayerManager();

	public CellLayerManager getCellLayers()
	{
		return _cellLayers;
	}

	/**
	 * Drops every cell model; the layout data stays until SpatialEngine rebuilds it.
	 */
	public void reset()
	{
		_cellLayers = new CellLayerManager();
	}

	private int _absoluteWidth;

	public int setAbsoluteWidth(int value)
	{
		_absoluteWidth = value;
		return value;
	}

	public int getAbsoluteWidth()
	{
		return _absoluteWidth;
	}

	private int _absoluteHeight;

	public int setAbsoluteHeight(int value)
	{
		_absoluteHeight = value;
		return value;
	}

	public int getAbsoluteHeight()
	{
		return _absoluteHeight;
	}

	private int _headerHeight;

	/**
	 * The height of the column header row pinned at the top.
	 */
	public int setHeaderHeight(int value)
	{
		_headerHeight = value;
		return value;
	}

	public int getHeaderHeight()
	{
		return _headerHeight;
	}

	private int _fixedRowHeight;

	/**
	 * The part of the viewport's top that does not scroll: the top inset and the header.
	 */
	public int setFixedRowHeight(int value)
	{
		_fixedRowHeight = value;
		return value;
	}

	public int getFixedRowHeight()
	{
		return _fixedRowHeight;
	}

	private int _columnSpacing;

	public int setColumnSpacing(int value)
	{
		_columnSpacing = value;
		return value;
	}

	public int getColumnSpacing()
	{
		return _columnSpacing;
	}

	private int _fixedColumnWidthLeft;

	public int setFixedColumnWidthLeft(int value)
	{
		_fixedColumnWidthLeft = value;
		return value;
	}

	public int getFixedColumnWidthLeft()
	{
		return _fixedColumnWidthLeft;
	}

	private int _fixedColumnWidthRight;

	public int setFixedColumnWidthRight(int value)
	{
		_fixedColumnWidthRight = value;
		return value;
	}

	public int getFixedColumnWidthRight()
	{
		return _fixedColumnWidthRight;
	}

	private int _separatorLeft;

	/**
	 * The width of the separator between the left fixed columns and the scrolling ones; the grid
	 * draws none, so it stays 0.
	 */
	public int getSeparatorLeft()
	{
		return _separatorLeft;
	}

	private int _separatorRight;

	public int getSeparatorRight()
	{
		return _separatorRight;
	}

	private List__1<SectionInfo> _sections = new List__1<SectionInfo>(new TypeInfo(SectionInfo.class));

	public List__1<SectionInfo> setSections(List__1<SectionInfo> value)
	{
		_sections = value;
		return value;
	}

	public List__1<SectionInfo> getSections()
	{
		return _sections;
	}

	private List__1<ColumnInfo> _columns = new List__1<ColumnInfo>(new TypeInfo(ColumnInfo.class));

	public List__1<ColumnInfo> setColumns(List__1<ColumnInfo> value)
	{
		_columns = value;
		return value;
	}

	public List__1<ColumnInfo> getColumns()
	{
		return _columns;
	}

	private List__1<ColumnInfo> _fixedLeftColumns = new List__1<ColumnInfo>(new TypeInfo(ColumnInfo.class));

	public List__1<ColumnInfo> setFixedLeftColumns(List__1<ColumnInfo> value)
	{
		_fixedLeftColumns = value;
		return value;
	}

	public List__1<ColumnInfo> getFixedLeftColumns()
	{
		return _fixedLeftColumns;
	}

	private List__1<ColumnInfo> _fixedRightColumns = new List__1<ColumnInfo>(new TypeInfo(ColumnInfo.class));

	public List__1<ColumnInfo> setFixedRightColumns(List__1<ColumnInfo> value)
	{
		_fixedRightColumns = value;
		return value;
	}

	public List__1<ColumnInfo> getFixedRightColumns()
	{
		return _fixedRightColumns;
	}
}
