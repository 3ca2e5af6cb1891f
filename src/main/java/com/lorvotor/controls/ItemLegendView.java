package com.lorvotor.controls;

import android.content.Context;

/**
 * A legend that shows one item per data item of a pie chart or bubble series.
 */
public class ItemLegendView extends LegendViewBase
{
	public ItemLegendView(Context context)
	{
		super(context, new ItemLegendImplementation());
	}
}
