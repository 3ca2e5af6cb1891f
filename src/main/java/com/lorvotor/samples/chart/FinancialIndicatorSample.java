/*
 * Generates forty days of random-walk prices and shows them in two charts that read the same list:
 * a price chart with a Bollinger bands overlay and a typical price indicator, and a force index
 * chart below it. The chart helper gives each financial series its chart's own category x axis and
 * numeric y axis, and the same open, high, low, close and volume member paths. The price chart
 * gets twice the height of the force chart.
 */
package com.lorvotor.samples.chart;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotor.controls.BollingerBandsOverlay;
import com.lorvotor.controls.CategoryToolTipLayer;
import com.lorvotor.controls.CategoryXAxis;
import com.lorvotor.controls.ChartDataContext;
import com.lorvotor.controls.ChartToolTipAdapter;
import com.lorvotor.controls.CustomContentUpdateInfo;
import com.lorvotor.controls.DataChartView;
import com.lorvotor.controls.FinancialSeries;
import com.lorvotor.controls.ForceIndexIndicator;
import com.lorvotor.controls.NumericYAxis;
import com.lorvotor.controls.TypicalPriceIndicator;
import com.lorvotor.data.FinancialDataItem;
import com.lorvotor.data.FinancialDataList;
import com.lorvotor.samplesbrowser.SampleLayout;

import java.util.Locale;
import java.util.Random;

/**
 * Forty trading days: the typical price with its Bollinger bands above, the force index smoothed
 * over three days below. Touching the price chart shows the day's typical price in a tooltip.
 */
public class FinancialIndicatorSample extends SampleLayout {

	public FinancialIndicatorSample(Activity activity) {
		super(activity);
		FinancialDataList data = new FinancialDataList();
		// The fixed seed makes every run draw the same prices.
		Random random = new Random(7);
		double close = 50;
		for (int i = 0; i < 40; i++) {
			FinancialDataItem item = new FinancialDataItem();
			item.index = i;
			item.label = "Day " + (i + 1);
			// Each day opens at the previous day's close, so the prices run on without gaps; day
			// one opens at 50.
			item.openValue = close;
			close += random.nextGaussian() * 1.5;
			item.closeValue = close;
			// High and low widen the open-close range by a random amount in [0, 1) each, so low
			// never exceeds open or close and high is never below them.
			item.highValue = Math.max(item.openValue, close) + random.nextDouble();
			item.lowValue = Math.min(item.openValue, close) - random.nextDouble();
			// nextInt(4000) returns 0 to 3999, so volume lies between 1000 and 4999.
			item.volumeValue = 1000 + random.nextInt(4000);
			data.add(item);
		}

		BollingerBandsOverlay bands = new BollingerBandsOverlay();
		bands.setAreaFillOpacity(0.3);
		ForceIndexIndicator force = new ForceIndexIndicator();
		force.setPeriod(3);
		TypicalPriceIndicator price = new TypicalPriceIndicator();
		price.setToolTip(new ChartToolTipAdapter(context) {
			@Override
			public View getView(ChartDataContext day, View view, CustomContentUpdateInfo info) {
				TextView text = (TextView) super.getView(day, view, info);
				FinancialDataItem item = (FinancialDataItem) day.getItem();
				// The tooltip computes the typical price from the item as (high + low + close) /
				// 3; with high 52, low 49 and close 51 it shows 50.67. Locale.US keeps the decimal
				// point whatever the device locale.
				text.setText(String.format(Locale.US, "%s: %.2f", item.label, (item.highValue + item.lowValue + item.closeValue) / 3));
				return text;
			}
		});
		DataChartView priceChart = chart(data, bands, price);
		priceChart.addSeries(new CategoryToolTipLayer());
		DataChartView forceChart = chart(data, force);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		// Height 0 with weights 2 and 1 splits the column's height two to one between the charts.
		layout.addView(priceChart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 2));
		layout.addView(forceChart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		sampleContainer.addView(layout);
	}

	private DataChartView chart(FinancialDataList data, FinancialSeries... series) {
		DataChartView chart = new DataChartView(context);
		// Each chart gets new axes of its own; the x axis names its categories from the items'
		// label field.
		CategoryXAxis xAxis = new CategoryXAxis();
		xAxis.setDataSource(data);
		xAxis.setLabel("label");
		NumericYAxis yAxis = new NumericYAxis();
		chart.addAxis(xAxis);
		chart.addAxis(yAxis);
		// Every series gets the same axes and member paths; the paths are FinancialDataItem field
		// names given as strings, so renaming a field requires changing the matching string here.
		for (FinancialSeries s : series) {
			s.setXAxis(xAxis);
			s.setYAxis(yAxis);
			s.setOpenMemberPath("openValue");
			s.setHighMemberPath("highValue");
			s.setLowMemberPath("lowValue");
			s.setCloseMemberPath("closeValue");
			s.setVolumeMemberPath("volumeValue");
			s.setDataSource(data);
			chart.addSeries(s);
		}
		return chart;
	}
}
