/*
 * Shows one ScatterDataSample in two charts of equal height, one above the other: a bubble series
 * whose radius and fill both follow each item's r, and a scatter spline through the same points.
 * The chart helper gives each series new numeric axes and maps the items' x and y fields onto
 * them.
 */
package com.lorvotor.samples.chart;

import android.app.Activity;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.lorvotor.controls.BubbleSeries;
import com.lorvotor.controls.DataChartView;
import com.lorvotor.controls.NumericXAxis;
import com.lorvotor.controls.NumericYAxis;
import com.lorvotor.controls.ScatterBase;
import com.lorvotor.controls.ScatterSplineSeries;
import com.lorvotor.controls.SizeScale;
import com.lorvotor.controls.ValueBrushScale;
import com.lorvotor.data.ScatterDataSample;
import com.lorvotor.graphics.BrushPalette;
import com.lorvotor.graphics.SolidColorBrush;
import com.lorvotor.samplesbrowser.SampleLayout;

/**
 * ScatterDataSample as bubbles above, sized and coloured by each item's r, and as a scatter
 * spline through its points below.
 */
public class ScatterSample extends SampleLayout {

	public ScatterSample(Activity activity) {
		super(activity);
		ScatterDataSample data = new ScatterDataSample();

		BubbleSeries bubbles = new BubbleSeries();
		// Radius and fill both read r; the SizeScale bounds the radii with a minimum of 10 and a
		// maximum of 60, and the ValueBrushScale draws its fills from the two-brush palette.
		bubbles.setRadiusMemberPath("r");
		bubbles.setFillMemberPath("r");
		SizeScale sizes = new SizeScale();
		sizes.setMinimumValue(10);
		sizes.setMaximumValue(60);
		bubbles.setRadiusScale(sizes);
		ValueBrushScale fills = new ValueBrushScale();
		BrushPalette palette = new BrushPalette();
		palette.getBrushes().add(new SolidColorBrush(0xFF2E86C1));
		palette.getBrushes().add(new SolidColorBrush(0xFFE74C3C));
		fills.setBrushes(palette);
		bubbles.setFillScale(fills);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		// Zero height with weight 1 on both rows gives each chart half of the column.
		LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
		layout.addView(chart(bubbles, data), half);
		// The second chart gets its own copy of the params rather than sharing the first chart's
		// object.
		layout.addView(chart(new ScatterSplineSeries(), data), new LinearLayout.LayoutParams(half));
		sampleContainer.addView(layout);
	}

	/**
	 * ScatterBase covers both series kinds, so one helper sets the axes, member paths and data for
	 * either of them.
	 */
	private DataChartView chart(ScatterBase series, ScatterDataSample data) {
		DataChartView chart = new DataChartView(context);
		NumericXAxis xAxis = new NumericXAxis();
		NumericYAxis yAxis = new NumericYAxis();
		chart.addAxis(xAxis);
		chart.addAxis(yAxis);
		series.setXAxis(xAxis);
		series.setYAxis(yAxis);
		series.setXMemberPath("x");
		series.setYMemberPath("y");
		series.setDataSource(data);
		chart.addSeries(series);
		return chart;
	}
}
