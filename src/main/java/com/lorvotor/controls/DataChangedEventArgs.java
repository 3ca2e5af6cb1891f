package com.lorvotor.controls;

/**
 * The arguments of a barcode's DataChanged event, with the new data.
 */
public class DataChangedEventArgs extends EventArgs
{
	private final String _newData;

	public DataChangedEventArgs(String newData)
	{
		_newData = newData;
	}
}
