package com.lorvotor.controls;

/**
 * Public handle of a brush scale, which picks a brush for each item of a series.
 */
public class BrushScale
{
	private BrushScaleImplementation _implementation;

	public BrushScale()
	{
		_implementation = new BrushScaleImplementation();
		_implementation.setExternalObject(this);
	}

	BrushScaleImplementation getImplementation()
	{
		return _implementation;
	}
}
