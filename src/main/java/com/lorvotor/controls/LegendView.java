package com.lorvotor.controls;

import android.content.Context;

/**
 * A legend that shows one item per series of a chart: the series badge and title. Set it on each
 * series with Series.setLegend.
 */
public class LegendView extends LegendViewBase
{
	public LegendView(Context context)
	{
		super(context, new LegendImplementation());
	}
}
