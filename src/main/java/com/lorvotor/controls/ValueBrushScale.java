package com.lorvotor.controls;

/**
 * A brush scale that picks each item's brush by its fill value: MinimumValue takes the first
 * brush, MaximumValue the last, and values between blend the brushes they fall between.
 */
public class ValueBrushScale extends BrushScale
{
	private ValueBrushScaleImplementation _valueImplementation;

	public ValueBrushScale()
	{
		this(new ValueBrushScaleImplementation());
	}

	ValueBrushScale(ValueBrushScaleImplementation implementation)
	{
		super(implementation);
		_valueImplementation = implementation;
	}

	/**
	 * NaN, the default, takes the smallest fill value of the series.
	 */
	public double getMinimumValue()
	{
		return _valueImplementation.getMinimumValue();
	}

	public void setMinimumValue(double value)
	{
		_valueImplementation.setMinimumValue(value);
	}

	/**
	 * NaN, the default, takes the largest fill value of the series.
	 */
	public double getMaximumValue()
	{
		return _valueImplementation.getMaximumValue();
	}

	public void setMaximumValue(double value)
	{
		_valueImplementation.setMaximumValue(value);
	}

	public boolean getIsLogarithmic()
	{
		return _valueImplementation.getIsLogarithmic();
	}

	public void setIsLogarithmic(boolean value)
	{
		_valueImplementation.setIsLogarithmic(value);
	}

	public int getLogarithmBase()
	{
		return _valueImplementation.getLogarithmBase();
	}

	public void setLogarithmBase(int value)
	{
		_valueImplementation.setLogarithmBase(value);
	}
}
