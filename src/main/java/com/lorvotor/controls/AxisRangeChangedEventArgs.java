/*
 * An axis range's minimum and maximum before and after a change, fixed by the constructor with no
 * setters.
 */
package com.lorvotor.controls;

/**
 * The range of an axis before and after a change.
 */
class AxisRangeChangedEventArgs extends EventArgs
{
	/**
	 * Order is old minimum, new minimum, old maximum, new maximum; all are doubles, so a swapped
	 * pair still compiles.
	 */
	public AxisRangeChangedEventArgs(double oldMinimumValue, double minimumValue, double oldMaximumValue, double maximumValue)
	{
		_oldMinimumValue = oldMinimumValue;
		_minimumValue = minimumValue;
		_oldMaximumValue = oldMaximumValue;
		_maximumValue = maximumValue;
	}

	private double _oldMinimumValue;
	public double getOldMinimumValue()
	{
		return _oldMinimumValue;
	}

	private double _minimumValue;
	public double getMinimumValue()
	{
		return _minimumValue;
	}

	private double _oldMaximumValue;
	public double getOldMaximumValue()
	{
		return _oldMaximumValue;
	}

	private double _maximumValue;
	public double getMaximumValue()
	{
		return _maximumValue;
	}
}
