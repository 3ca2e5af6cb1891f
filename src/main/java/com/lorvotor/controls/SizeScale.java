package com.lorvotor.controls;

/**
 * Public handle of a size scale, which maps the values of a series column onto marker sizes:
 * the smallest value onto MinimumValue, the largest onto MaximumValue.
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

	/**
	 * The size, in pixels, of the smallest value.
	 */
	public double getMinimumValue()
	{
		return _implementation.getMinimumValue();
	}

	public void setMinimumValue(double value)
	{
		_implementation.setMinimumValue(value);
	}

	/**
	 * The size, in pixels, of the largest value.
	 */
	public double getMaximumValue()
	{
		return _implementation.getMaximumValue();
	}

	public void setMaximumValue(double value)
	{
		_implementation.setMaximumValue(value);
	}

	/**
	 * Whether sizes follow the logarithm of the values rather than the values.
	 */
	public boolean getIsLogarithmic()
	{
		return _implementation.getIsLogarithmic();
	}

	public void setIsLogarithmic(boolean value)
	{
		_implementation.setIsLogarithmic(value);
	}

	public int getLogarithmBase()
	{
		return _implementation.getLogarithmBase();
	}

	public void setLogarithmBase(int value)
	{
		_implementation.setLogarithmBase(value);
	}
}
