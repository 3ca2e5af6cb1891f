package com.lorvotor.controls;

import com.lorvotor.graphics.BrushPalette;

/**
 * Public handle of a brush scale, which picks a brush for each item of a series: this one the
 * brush at the item's index.
 */
public class BrushScale
{
	private BrushScaleImplementation _implementation;

	BrushScale(BrushScaleImplementation implementation)
	{
		_implementation = implementation;
		_implementation.setExternalObject(this);
	}

	BrushScaleImplementation getImplementation()
	{
		return _implementation;
	}

	/**
	 * The brushes of the scale. The palette is converted on every get and set, so edit the
	 * palette and then set it back.
	 */
	public BrushPalette getBrushes()
	{
		return DVAPIConverters.convertBrushCollection(_implementation.getBrushes());
	}

	public void setBrushes(BrushPalette value)
	{
		_implementation.setBrushes(DVAPIConverters.convertBrushCollection(value));
	}
}
