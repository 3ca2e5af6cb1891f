/*
 * Pairs a fast item column with a reference count that starts at zero and is read and replaced
 * through its accessors.
 */
package com.lorvotor.controls;

class ColumnReference
{
	public IFastItemColumnInternal fastItemColumn;
	public ColumnReference(IFastItemColumnInternal column)
	{
		fastItemColumn = column;
		setReferences(0);
	}

	private int _references;
	public int setReferences(int value)
	{
		this._references = value;
		return value;
	}
	public int getReferences()
	{
		return this._references;
	}

}
