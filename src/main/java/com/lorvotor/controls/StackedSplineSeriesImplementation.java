package com.lorvotor.controls;

/**
 * A stacked line series whose fragments are drawn as splines; the stacking and ranges are those of
 * the stacked line series.
 */
public class StackedSplineSeriesImplementation extends StackedLineSeriesImplementation
{
	public StackedSplineSeriesImplementation()
	{
		this.setDefaultStyleKey(StackedSplineSeriesImplementation.class);
	}
}
