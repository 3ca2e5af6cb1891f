package com.lorvotor.samples.chart;

import android.app.Activity;
import android.graphics.Color;

import com.lorvotor.controls.CategoryAngleAxis;
import com.lorvotor.controls.DataChartView;
import com.lorvotor.controls.NumericRadiusAxis;
import com.lorvotor.controls.RadialAreaSeries;
import com.lorvotor.data.ScatterDataItem;
import com.lorvotor.data.ScatterDataSample;
import com.lorvotor.samplesbrowser.SampleLayout;

import java.util.List;

/**
 * The wind data as a radial area: each direction is one step round the angle axis, and the wind's
 * strength how far out the area reaches there. The last item, 360 degrees, repeats the first and
 * is left out, as the area closes by itself.
 */
public class RadialAreaSample extends SampleLayout {

	public RadialAreaSample(Activity activity) {
		super(activity);
		List<ScatterDataItem> data = ScatterDataSample.GetWindData(1).subList(0, 8);

		DataChartView chart = new DataChartView(context);
		chart.setBackgroundColor(Color.WHITE);
		CategoryAngleAxis angleAxis = new CategoryAngleAxis();
		angleAxis.setDataSource(data);
		angleAxis.setOnFormatLabelListener((axis, event) -> Math.round(((ScatterDataItem) event.getItem()).x) + "°");
		NumericRadiusAxis radiusAxis = new NumericRadiusAxis();
		radiusAxis.setMinimumValue(0);
		chart.addAxis(angleAxis);
		chart.addAxis(radiusAxis);

		RadialAreaSeries series = new RadialAreaSeries();
		series.setDataSource(data);
		series.setValueMemberPath("y");
		series.setAngleAxis(angleAxis);
		series.setValueAxis(radiusAxis);
		series.setAreaFillOpacity(0.6);
		chart.addSeries(series);
		sampleContainer.addView(chart);
	}
}
