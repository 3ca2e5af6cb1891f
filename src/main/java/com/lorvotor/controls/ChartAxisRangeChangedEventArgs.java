/*
 * Event data for a change to a chart axis's range. It carries the chart, the axis, and the old and
 * new minimum and maximum. Code outside the class can replace the chart and axis, but the four
 * range values have private setters and are fixed once the constructor has run.
 */
package com.lorvotor.controls;

class ChartAxisRangeChangedEventArgs extends EventArgs
{
	private AxisImplementation _axis;
	private SeriesViewerImplementation _chart;
	private double _maximumValue;
	private double _minimumValue;
	private double _oldMaximumValue;
	private double _oldMinimumValue;

	/**
	 * Arguments are ordered old-then-new for each bound, minimum pair first. For example, (chart,
	 * axis, 0, 10, 100, 200) means the minimum moved from 0 to 10 and the maximum from 100 to 200.
	 */
	public ChartAxisRangeChangedEventArgs(SeriesViewerImplementation chart, AxisImplementation axis, double oldMinimumValue, double minimumValue, double oldMaximumValue, double maximumValue)
	{
		this.setChart(chart);
		this.setAxis(axis);
		this.setOldMinimumValue(oldMinimumValue);
		this.setMinimumValue(minimumValue);
		this.setOldMaximumValue(oldMaximumValue);
		this.setMaximumValue(maximumValue);
	}

	/**
	 * Each setter returns the value it stored, so a call can be used as an expression.
	 */
	public SeriesViewerImplementation setChart(SeriesViewerImplementation value)
	{
		this._chart = value;
		return value;
	}

	public SeriesViewerImplementation getChart()
	{
		return this._chart;
	}

	public AxisImplementation setAxis(AxisImplementation value)
	{
		this._axis = value;
		return value;
	}

	public AxisImplementation getAxis()
	{
		return this._axis;
	}

	/**
	 * Private, like the other range setters, so only the constructor assigns these values.
	 */
	private double setOldMinimumValue(double value)
	{
		this._oldMinimumValue = value;
		return value;
	}

	public double getOldMinimumValue()
	{
		return this._oldMinimumValue;
	}

	private double setMinimumValue(double value)
	{
		this._minimumValue = value;
		return value;
	}

	public double getMinimumValue()
	{
		return this._minimumValue;
	}

	private double setOldMaximumValue(double value)
	{
		this._oldMaximumValue = value;
		return value;
	}

	public double getOldMaximumValue()
	{
		return this._oldMaximumValue;
	}

	private double setMaximumValue(double value)
	{
		this._maximumValue = value;
		return value;
	}

	public double getMaximumValue()
	{
		return this._maximumValue;
	}

}
