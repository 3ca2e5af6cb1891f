package com.lorvotor.controls;

import android.content.Context;

/**
 * An Android view showing a data chart: series plotted against the axes added to it.
 */
public class DataChartView extends SeriesViewerBaseView
{
	private XamDataChartImplementation _chart;

	public DataChartView(Context context)
	{
		this(context, new XamDataChartImplementation());
	}

	private DataChartView(Context context, XamDataChartImplementation chart)
	{
		super(context, chart);
		_chart = chart;
	}

	public void addAxis(Axis axis)
	{
		_chart.getAxes().add(axis.getImplementation());
	}
}
