package com.lorvotor.controls;

/**
 * Public handle of a size scale, which maps the values of a series column onto marker sizes.
 */
public class SizeScale
{
	private SizeScaleImplementation _implementation;

	public SizeScale()
	{
		_implementation = new SizeScaleImplementation();
		_implementation.setExternalObject(this);
	}

	SizeScaleImplementation getImplementation()
	{
		return _implementation;
	}
}
