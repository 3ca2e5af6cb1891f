package com.lorvotor.controls;

/**
 * Numeric axis along the radius of a circle, paired with the angle axis whose line it crosses.
 * Only the pairing is here so far.
 */
abstract class NumericRadiusAxisImplementation extends NumericAxisBaseImplementation
{
	public static DependencyProperty angleAxisProperty = register("AngleAxis", AxisImplementation.class, NumericRadiusAxisImplementation.class, null);

	public AxisImplementation setAngleAxis(AxisImplementation value)
	{
		this.setValue(angleAxisProperty, value);
		return value;
	}

	public AxisImplementation getAngleAxis()
	{
		return (AxisImplementation)this.getValue(angleAxisProperty);
	}

	@Override
	public boolean getIsRadial()
	{
		return true;
	}
}
