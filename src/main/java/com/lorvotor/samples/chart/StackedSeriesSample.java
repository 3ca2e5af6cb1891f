/*
 * Builds two charts over one StackData. The first shows stacked columns, with categories along x
 * and values along y. The second shows 100-percent stacked bars with those axes swapped.
 * addFragments gives each stacked series the data and one fragment series for each of value1 to
 * value7. Each chart is placed in a row with its legend at its right. The charts and legends are
 * made with a light-themed context, while the layouts use the activity itself.
 */
package com.lorvotor.samples.chart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;

import com.lorvotor.controls.CategoryXAxis;
import com.lorvotor.controls.CategoryYAxis;
import com.lorvotor.controls.DataChartView;
import com.lorvotor.controls.LegendView;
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
 * seven values is a fragment stacked on the one before. A legend beside each chart lists its
 * fragments.
 */
public class StackedSeriesSample extends SampleLayout {

	public StackedSeriesSample(Activity activity) {
		super(activity);
		StackData data = new StackData();
		// The charts sit on white, so their legends' text takes a light theme's dark colour.
		Context light = new ContextThemeWrapper(context, android.R.style.Theme_Material_Light);

		DataChartView columnChart = new DataChartView(light);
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
		LegendView columnLegend = new LegendView(light);
		// The same legend object is set on the series here and placed into the layout by row, so
		// both must receive that one instance.
		columns.setLegend(columnLegend);
		columnChart.addSeries(columns);

		DataChartView barChart = new DataChartView(light);
		CategoryYAxis categoryAxis = new CategoryYAxis();
		categoryAxis.setDataSource(data);
		categoryAxis.setLabel("label");
		NumericXAxis valueAxis = new NumericXAxis();
		barChart.addAxis(categoryAxis);
		barChart.addAxis(valueAxis);
		// The bar series takes the category axis as its y axis and the numeric axis as its x axis,
		// the reverse of the columns.
		Stacked100BarSeries bars = new Stacked100BarSeries();
		bars.setYAxis(categoryAxis);
		bars.setXAxis(valueAxis);
		addFragments(bars, data);
		LegendView barLegend = new LegendView(light);
		bars.setLegend(barLegend);
		barChart.addSeries(bars);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		// Both rows have height 0 and weight 1, which splits the column's height evenly.
		layout.addView(row(columnChart, columnLegend), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		layout.addView(row(barChart, barLegend), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		sampleContainer.addView(layout);
	}

	/** The chart, with its legend at its right. */
	private LinearLayout row(DataChartView chart, LegendView legend) {
		LinearLayout row = new LinearLayout(context);
		// Width 0 with weight 1 gives the chart whatever width the legend's wrapped width leaves
		// in the row.
		row.addView(chart, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		row.addView(legend, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return row;
	}

	/**
	 * Only the parent series receives the data source; each fragment is given only a member path
	 * and a title.
	 */
	private static void addFragments(StackedSeriesBase series, StackData data) {
		series.setDataSource(data);
		// The loop runs from 1 to 7 inclusive to match value1 to value7; each path is built from
		// the index, so that field must exist on every item, and the titles Value 1 to Value 7 are
		// what the legend lists.
		for (int i = 1; i <= 7; i++) {
			StackedFragmentSeries fragment = new StackedFragmentSeries();
			fragment.setValueMemberPath("value" + i);
			fragment.setTitle("Value " + i);
			series.addSeries(fragment);
		}
	}
}
