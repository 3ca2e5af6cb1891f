package com.lorvotor.controls;

/**
 * Category axis that runs around a circle, paired with the radius axis whose line it crosses.
 * Only the pairing is here so far.
 */
abstract class CategoryAngleAxisImplementation extends CategoryAxisBaseImplementation
{
	public static DependencyProperty radiusAxisProperty = register("RadiusAxis", NumericRadiusAxisImplementation.class, CategoryAngleAxisImplementation.class, null);

	public NumericRadiusAxisImplementation setRadiusAxis(NumericRadiusAxisImplementation value)
	{
		this.setValue(radiusAxisProperty, value);
		return value;
	}

	public NumericRadiusAxisImplementation getRadiusAxis()
	{
		return (NumericRadiusAxisImplementation)this.getValue(radiusAxisProperty);
	}

	@Override
	public boolean getIsAngular()
	{
		return true;
	}
}
