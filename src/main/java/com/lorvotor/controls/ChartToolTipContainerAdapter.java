package com.lorvotor.controls;

import android.view.View;

/**
 * Builds the container view a chart's combined tooltip puts the series tooltips in. A view that
 * is not a ViewGroup is replaced by the default vertical layout.
 */
public abstract class ChartToolTipContainerAdapter
{
	/**
	 * currentView is null or a view this adapter returned before.
	 */
	public abstract View getView(ChartDataContext currentData, View currentView, CustomContentUpdateInfo updateInfo);
}
