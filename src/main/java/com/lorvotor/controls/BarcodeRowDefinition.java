package com.lorvotor.controls;

/**
 * A row of the barcode grid, sized by its height.
 */
public class BarcodeRowDefinition
{
	private GridLength _height;

	public GridLength setHeight(GridLength value)
	{
		_height = value;
		return value;
	}

	public GridLength getHeight()
	{
		return _height;
	}
}
