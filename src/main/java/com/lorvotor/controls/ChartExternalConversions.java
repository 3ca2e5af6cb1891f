package com.lorvotor.controls;

/**
 * The conversions between the chart's own types and the platform's, shared by every chart view
 * through one static implementation.
 */
abstract class ChartExternalConversions
{
	private static ChartExternalConversions _implementation;

	public static ChartExternalConversions setImplementation(ChartExternalConversions value)
	{
		_implementation = value;
		return value;
	}

	public static ChartExternalConversions getImplementation()
	{
		return _implementation;
	}
}
