package com.lorvotor.controls;

/**
 * Public scatter spline series: a smooth line through the items' X and Y points, in item order.
 */
public class ScatterSplineSeries extends ScatterBase
{
	private ScatterSplineSeriesImplementation _splineImplementation;

	ScatterSplineSeries(ScatterSplineSeriesImplementation implementation)
	{
		super(implementation);
		_splineImplementation = implementation;
	}

	public ScatterSplineSeries()
	{
		this(new ScatterSplineSeriesImplementation());
	}

	/**
	 * How far the curve bows between its points: 0 draws straight lines, the default is 0.5.
	 */
	public double getStiffness()
	{
		return _splineImplementation.getStiffness();
	}
}
