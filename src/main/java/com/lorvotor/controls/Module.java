package com.lorvotor.controls;

/**
 * A block of cells of the barcode grid: its first row and column and how many of each it spans.
 */
public class Module
{
	private final int _row;
	private final int _column;
	private final int _rowSpan;
	private final int _colSpan;

	public Module(int row, int column, int rowSpan, int colSpan)
	{
		_row = row;
		_column = column;
		_rowSpan = rowSpan;
		_colSpan = colSpan;
	}

	public int getRow()
	{
		return _row;
	}

	public int getColumn()
	{
		return _column;
	}

	public int getRowSpan()
	{
		return _rowSpan;
	}

	public int getColSpan()
	{
		return _colSpan;
	}
}
