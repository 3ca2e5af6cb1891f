package com.lorvotor.controls;

import android.content.Context;
import android.view.View;

/**
 * A legend row built by a LegendItemAdapter: the badge and the series title.
 */
class DefaultLegendItemContent extends AdapterCustomContent
{
	private LegendItemAdapter _adapter;

	public DefaultLegendItemContent(LegendItemAdapter adapter, Context context)
	{
		super(context);
		_adapter = adapter;
	}

	@Override
	protected View getAdapterView(ChartDataContext data, View currentView, CustomContentUpdateInfo updateInfo)
	{
		return _adapter.getView(data, currentView, updateInfo);
	}
}
