package com.lorvotor.controls;

/**
 * The kind of cell a CellModel stands for; GridController asks the adapter for the matching cell.
 */
public enum ModelTypes
{
	CELL,
	COLUMNHEADER,
	SECTIONHEADER,
	SECTIONFOOTER,
	ROWSEPARATOR
}
