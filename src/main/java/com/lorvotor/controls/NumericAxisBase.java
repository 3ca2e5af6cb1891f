package com.lorvotor.controls;

/**
 * Public base of the numeric axes: the range, which fits the data unless its ends are set, and
 * the spacing of the tickmarks.
 */
public abstract class NumericAxisBase extends Axis
{
	NumericAxisBase(NumericAxisBaseImplementation implementation)
	{
		super(implementation);
	}

	@Override
	NumericAxisBaseImplementation getImplementation()
	{
		return (NumericAxisBaseImplementation)super.getImplementation();
	}

	public double getMinimumValue()
	{
		return this.getImplementation().getMinimumValue();
	}

	/**
	 * NaN lets the range start where the data does.
	 */
	public void setMinimumValue(double value)
	{
		this.getImplementation().setMinimumValue(value);
	}

	public double getMaximumValue()
	{
		return this.getImplementation().getMaximumValue();
	}

	public void setMaximumValue(double value)
	{
		this.getImplementation().setMaximumValue(value);
	}

	/**
	 * The range shown, as fitted to the data.
	 */
	public double getActualMinimumValue()
	{
		return this.getImplementation().getActualMinimumValue();
	}

	public double getActualMaximumValue()
	{
		return this.getImplementation().getActualMaximumValue();
	}

	public double getInterval()
	{
		return this.getImplementation().getInterval();
	}

	/**
	 * The distance between major tickmarks; NaN picks it from the space.
	 */
	public void setInterval(double value)
	{
		this.getImplementation().setInterval(value);
	}

	public boolean getIsLogarithmic()
	{
		return this.getImplementation().getIsLogarithmic();
	}

	public void setIsLogarithmic(boolean value)
	{
		this.getImplementation().setIsLogarithmic(value);
	}

	public int getLogarithmBase()
	{
		return this.getImplementation().getLogarithmBase();
	}

	public void setLogarithmBase(int value)
	{
		this.getImplementation().setLogarithmBase(value);
	}
}
