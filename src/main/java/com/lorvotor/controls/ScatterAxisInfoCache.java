package com.lorvotor.controls;

/**
 * The axes, their inversion and the items source a scatter series frame was prepared with, so
 * its points are scaled the same way until the next frame.
 */
public class ScatterAxisInfoCache
{
	private NumericXAxisImplementation _xAxis;
	private NumericYAxisImplementation _yAxis;
	private boolean _xAxisIsInverted;
	private boolean _yAxisIsInverted;
	private IFastItemsSource _fastItemsSource;

	public NumericXAxisImplementation setXAxis(NumericXAxisImplementation value)
	{
		_xAxis = value;
		return value;
	}
	public NumericXAxisImplementation getXAxis()
	{
		return _xAxis;
	}

	public NumericYAxisImplementation setYAxis(NumericYAxisImplementation value)
	{
		_yAxis = value;
		return value;
	}
	public NumericYAxisImplementation getYAxis()
	{
		return _yAxis;
	}

	public boolean setXAxisIsInverted(boolean value)
	{
		_xAxisIsInverted = value;
		return value;
	}
	public boolean getXAxisIsInverted()
	{
		return _xAxisIsInverted;
	}

	public boolean setYAxisIsInverted(boolean value)
	{
		_yAxisIsInverted = value;
		return value;
	}
	public boolean getYAxisIsInverted()
	{
		return _yAxisIsInverted;
	}

	public IFastItemsSource setFastItemsSource(IFastItemsSource value)
	{
		_fastItemsSource = value;
		return value;
	}
	public IFastItemsSource getFastItemsSource()
	{
		return _fastItemsSource;
	}
}
