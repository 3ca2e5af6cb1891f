package com.lorvotor.controls;

import android.content.Context;
import android.view.View;

/**
 * A series tooltip whose view the series' ChartToolTipAdapter builds for the item under the
 * pointer.
 */
class ChartToolTipContent extends AdapterCustomContent
{
	private ChartToolTipAdapter _adapter;

	public ChartToolTipContent(ChartToolTipAdapter adapter, Context context)
	{
		super(context);
		_adapter = adapter;
	}

	public ChartToolTipAdapter getAdapter()
	{
		return _adapter;
	}

	@Override
	protected View getAdapterView(ChartDataContext data, View currentView, CustomContentUpdateInfo updateInfo)
	{
		return _adapter.getView(data, currentView, updateInfo);
	}
}
