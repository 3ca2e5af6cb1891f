package com.lorvotor.controls;

/**
 * A stacked area series whose fragments are drawn as spline areas; the stacking and ranges are
 * those of the stacked area series.
 */
public class StackedSplineAreaSeriesImplementation extends StackedAreaSeriesImplementation
{
	public StackedSplineAreaSeriesImplementation()
	{
		this.setDefaultStyleKey(StackedSplineAreaSeriesImplementation.class);
	}
}
