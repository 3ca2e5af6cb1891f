package com.lorvotor.samples.chart;

import android.app.Activity;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.lorvotor.controls.CategoryXAxis;
import com.lorvotor.controls.CategoryYAxis;
import com.lorvotor.controls.DataChartView;
import com.lorvotor.controls.NumericXAxis;
import com.lorvotor.controls.NumericYAxis;
import com.lorvotor.controls.Stacked100BarSeries;
import com.lorvotor.controls.StackedColumnSeries;
import com.lorvotor.controls.StackedFragmentSeries;
import com.lorvotor.controls.StackedSeriesBase;
import com.lorvotor.data.StackData;
import com.lorvotor.samplesbrowser.SampleLayout;

/**
 * StackData's three years as stacked columns above and as stacked 100 bars below; each of the
 * seven values is a fragment stacked on the one before.
 */
public class StackedSeriesSample extends SampleLayout {

	public StackedSeriesSample(Activity activity) {
		super(activity);
		StackData data = new StackData();

		DataChartView columnChart = new DataChartView(context);
		CategoryXAxis xAxis = new CategoryXAxis();
		xAxis.setDataSource(data);
		xAxis.setLabel("label");
		NumericYAxis yAxis = new NumericYAxis();
		columnChart.addAxis(xAxis);
		columnChart.addAxis(yAxis);
		StackedColumnSeries columns = new StackedColumnSeries();
		columns.setXAxis(xAxis);
		columns.setYAxis(yAxis);
		addFragments(columns, data);
		columnChart.addSeries(columns);

		DataChartView barChart = new DataChartView(context);
		CategoryYAxis categoryAxis = new CategoryYAxis();
		categoryAxis.setDataSource(data);
		categoryAxis.setLabel("label");
		NumericXAxis valueAxis = new NumericXAxis();
		barChart.addAxis(categoryAxis);
		barChart.addAxis(valueAxis);
		Stacked100BarSeries bars = new Stacked100BarSeries();
		bars.setYAxis(categoryAxis);
		bars.setXAxis(valueAxis);
		addFragments(bars, data);
		barChart.addSeries(bars);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
		layout.addView(columnChart, half);
		layout.addView(barChart, new LinearLayout.LayoutParams(half));
		sampleContainer.addView(layout);
	}

	private static void addFragments(StackedSeriesBase series, StackData data) {
		series.setDataSource(data);
		for (int i = 1; i <= 7; i++) {
			StackedFragmentSeries fragment = new StackedFragmentSeries();
			fragment.setValueMemberPath("value" + i);
			fragment.setTitle("Value " + i);
			series.addSeries(fragment);
		}
	}
}
