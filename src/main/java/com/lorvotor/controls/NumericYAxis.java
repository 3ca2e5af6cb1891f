/*
 * Public vertical numeric axis backed by a NumericYAxisImplementation, which getImplementation
 * returns already cast to that type.
 */
package com.lorvotor.controls;

/**
 * Vertical numeric axis.
 */
public class NumericYAxis extends NumericAxisBase
{
	public NumericYAxis()
	{
		super(new NumericYAxisImplementation());
	}

	@Override
	NumericYAxisImplementation getImplementation()
	{
		return (NumericYAxisImplementation)super.getImplementation();
	}
}
