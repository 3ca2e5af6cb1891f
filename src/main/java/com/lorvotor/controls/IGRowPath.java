package com.lorvotor.controls;

/** 
 Represents a path to a single row: its section and row index, and for cells of pinned columns the
 side they are pinned to.			
*/
public class IGRowPath
{
	private int _section;

	public int getSection()
	{
		return _section;
	}

	private int _row;

	public int getRow()
	{
		return _row;
	}

	private FixedCellPositions _fixedPosition = FixedCellPositions.NONE;

	/**
	 !EXCLUDE
	*/
	public FixedCellPositions setFixedPosition(FixedCellPositions value)
	{
		_fixedPosition = value;
		return value;
	}

	public FixedCellPositions getFixedPosition()
	{
		return _fixedPosition;
	}

	/** 
	 Initializes a new instance of the IGRowPath class with a section and row index.			
	*/
	public IGRowPath(int section, int row)
	{
		_section = section;
		_row = row;
	}

	/**
	 * Combines the section, row and fixed position, so paths that differ only by the pinned side
	 * hash apart.
	 */
	public int hashCode()
	{
		return (_section * 100000 + _row) * 3 + _fixedPosition.ordinal();
	}

	/**
	 * Equal only to a path of the very same class with the same section, row and fixed position.
	 */
	public boolean equals(Object obj)
	{
		if (obj == null || obj.getClass() != this.getClass())
			return false;
		IGRowPath other = (IGRowPath)obj;
		return _section == other._section && _row == other._row && _fixedPosition == other._fixedPosition;
	}

	/**
	 * "section.row", followed by ".LEFT" or ".RIGHT" for a pinned path; animations are keyed by
	 * this text.
	 */
	public String toString()
	{
		return _section + "." + _row + (_fixedPosition == FixedCellPositions.NONE ? "" : "." + _fixedPosition);
	}
}
