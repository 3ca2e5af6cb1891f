package com.lorvotor.controls;

/**
 * Visual data of a barcode: the viewport it was drawn in. Subclasses add the drawn shapes.
 */
public abstract class BarcodeVisualData
{
	private Rect _viewport;

	public Rect setViewport(Rect value)
	{
		_viewport = value;
		return value;
	}

	public Rect getViewport()
	{
		return _viewport;
	}
}
