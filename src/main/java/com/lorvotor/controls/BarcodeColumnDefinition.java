package com.lorvotor.controls;

/**
 * A column of the barcode grid, sized by its width.
 */
public class BarcodeColumnDefinition
{
	private GridLength _width;

	public GridLength setWidth(GridLength value)
	{
		_width = value;
		return value;
	}

	public GridLength getWidth()
	{
		return _width;
	}
}
