package com.lorvotor.controls;

import java.util.Arrays;

/**
 * Layout data of one section, in pixels, built by SpatialEngine. A section is its header, then one
 * slot per row (row spacing, the row, the row separator), then its footer. Without a row height
 * listener all rows share getRowHeight and no per-row lists are kept.
 */
public class SectionInfo
{
	private int _index;

	public int setIndex(int value)
	{
		_index = value;
		return value;
	}

	private int _offset;

	/**
	 * The section's top in content coordinates.
	 */
	public int setOffset(int value)
	{
		_offset = value;
		return value;
	}

	public int getOffset()
	{
		return _offset;
	}

	private int _rowCount;

	public int setRowCount(int value)
	{
		_rowCount = value;
		return value;
	}

	public int getRowCount()
	{
		return _rowCount;
	}

	private int _headerHeight;

	public int setHeaderHeight(int value)
	{
		_headerHeight = value;
		return value;
	}

	public int getHeaderHeight()
	{
		return _headerHeight;
	}

	private int _footerHeight;

	public int setFooterHeight(int value)
	{
		_footerHeight = value;
		return value;
	}

	public int getFooterHeight()
	{
		return _footerHeight;
	}

	private int _rowSeparatorHeight;

	public int setRowSeparatorHeight(int value)
	{
		_rowSeparatorHeight = value;
		return value;
	}

	public int getRowSeparatorHeight()
	{
		return _rowSeparatorHeight;
	}

	private int _rowSpacing;

	public int setRowSpacing(int value)
	{
		_rowSpacing = value;
		return value;
	}

	public int getRowSpacing()
	{
		return _rowSpacing;
	}

	private int _rowHeight;

	/**
	 * The height shared by all rows when there are no per-row heights.
	 */
	public int setRowHeight(int value)
	{
		_rowHeight = value;
		return value;
	}

	public int getRowHeight()
	{
		return _rowHeight;
	}

	private int _totalRowHeight;

	/**
	 * The sum of the row heights alone, without spacing, separators, header or footer.
	 */
	public int setTotalRowHeight(int value)
	{
		_totalRowHeight = value;
		return value;
	}

	private IntList _rowHeights;

	public IntList setRowHeights(IntList value)
	{
		_rowHeights = value;
		return value;
	}

	private IntList _rowOffsets;

	/**
	 * Each row slot's top relative to the section top, when rows have their own heights.
	 */
	public IntList setRowOffsets(IntList value)
	{
		_rowOffsets = value;
		return value;
	}

	public int resolveRowHeight(int row)
	{
		return _rowHeights == null ? _rowHeight : _rowHeights.getItem(row);
	}

	/**
	 * The top of the row's slot relative to the section top; the row itself starts one row spacing
	 * lower.
	 */
	public int getOffsetForRow(int row)
	{
		return _rowOffsets == null
				? _headerHeight + row * (_rowSpacing + _rowHeight + _rowSeparatorHeight)
				: _rowOffsets.getItem(row);
	}

	/**
	 * The row's whole slot: spacing, row and separator.
	 */
	public int resolveFullHeightForRow(int row)
	{
		return _rowSpacing + resolveRowHeight(row) + _rowSeparatorHeight;
	}

	public int resolveTotalHeight()
	{
		return _headerHeight + _totalRowHeight + _rowCount * (_rowSpacing + _rowSeparatorHeight) + _footerHeight;
	}

	/**
	 * The row whose slot holds the content position; positions in the header or footer give the
	 * first or last row. An empty section gives row 0.
	 */
	public IGRowPath findRowAtLocation(double position)
	{
		double local = position - _offset;
		int row;
		if (_rowOffsets == null)
		{
			row = (int)Math.floor((local - _headerHeight) / (double)(_rowSpacing + _rowHeight + _rowSeparatorHeight));
		}
		else
		{
			// The last slot starting at or above the position.
			row = Arrays.binarySearch(_rowOffsets.inner, 0, _rowOffsets.getCount(), (int)Math.floor(local));
			if (row < 0)
				row = -row - 2;
		}
		row = Math.max(0, Math.min(row, _rowCount - 1));
		return new IGRowPath(_index, row);
	}
}
