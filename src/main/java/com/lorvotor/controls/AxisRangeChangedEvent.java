/*
 * Carries an axis range's minimum and maximum before and after a change; code outside the package
 * only reads them, as the setters are package-private.
 */
package com.lorvotor.controls;

/**
 * What a range changed listener gets: the axis range before and after the change.
 */
public class AxisRangeChangedEvent
{
	private double _oldMinimumValue;
	public double getOldMinimumValue()
	{
		return _oldMinimumValue;
	}
	/**
	 * Each setter returns the value it stores; a value never set reads as 0.
	 */
	double setOldMinimumValue(double value)
	{
		_oldMinimumValue = value;
		return value;
	}

	private double _oldMaximumValue;
	public double getOldMaximumValue()
	{
		return _oldMaximumValue;
	}
	double setOldMaximumValue(double value)
	{
		_oldMaximumValue = value;
		return value;
	}

	private double _minimumValue;
	public double getMinimumValue()
	{
		return _minimumValue;
	}
	double setMinimumValue(double value)
	{
		_minimumValue = value;
		return value;
	}

	private double _maximumValue;
	public double getMaximumValue()
	{
		return _maximumValue;
	}
	double setMaximumValue(double value)
	{
		_maximumValue = value;
		return value;
	}
}
