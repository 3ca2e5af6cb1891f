package com.lorvotor.controls;

/**
 * Horizontal numeric axis, as bar series use.
 */
public class NumericXAxis extends NumericAxisBase
{
	public NumericXAxis()
	{
		super(new NumericXAxisImplementation());
	}

	@Override
	NumericXAxisImplementation getImplementation()
	{
		return (NumericXAxisImplementation)super.getImplementation();
	}
}
