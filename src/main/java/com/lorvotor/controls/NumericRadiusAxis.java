package com.lorvotor.controls;

/**
 * Numeric axis along the radius of a circle, from the centre out to the rim.
 */
public class NumericRadiusAxis extends NumericAxisBase
{
	public NumericRadiusAxis()
	{
		super(new NumericRadiusAxisImplementation());
	}

	@Override
	NumericRadiusAxisImplementation getImplementation()
	{
		return (NumericRadiusAxisImplementation)super.getImplementation();
	}
}
