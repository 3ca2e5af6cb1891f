package com.lorvotor.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lorvotor.data.ScatterDataItem;
import com.lorvotor.graphics.SolidColorBrush;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A radial area on a category angle axis and a numeric radius axis, read from its pixels and from
 * where its axes put things.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RadialAreaSeriesTest {
	private static final int FILL = 0xFFFF0000;
	private static final int OUTLINE = 0xFF0000FF;

	private final DataChartView chart = new DataChartView(RuntimeEnvironment.getApplication());
	private final CategoryAngleAxis angleAxis = new CategoryAngleAxis();
	private final NumericRadiusAxis radiusAxis = new NumericRadiusAxis();
	private final RadialAreaSeries series = new RadialAreaSeries();

	/** Four directions (up, right, down, left) on a radius axis from 0 to 10. */
	private void setUp(double... values) {
		List<ScatterDataItem> data = new ArrayList<ScatterDataItem>();
		for (double value : values) {
			ScatterDataItem item = new ScatterDataItem(data.size(), value);
			item.label = "c" + data.size();
			data.add(item);
		}
		angleAxis.setDataSource(data);
		angleAxis.setLabel("label");
		radiusAxis.setMinimumValue(0);
		radiusAxis.setMaximumValue(10);
		chart.addAxis(angleAxis);
		chart.addAxis(radiusAxis);
		series.setDataSource(data);
		series.setValueMemberPath("y");
		series.setAngleAxis(angleAxis);
		series.setBrush(new SolidColorBrush(FILL));
		series.setOutline(new SolidColorBrush(OUTLINE));
		series.setThickness(3);
		chart.addSeries(series);
	}

	private Bitmap draw() {
		chart.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, 500, 400);
		Bitmap bitmap = Bitmap.createBitmap(500, 400, Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(bitmap));
		return bitmap;
	}

	private Rect viewport() {
		return series.getImplementation().getView().getViewport();
	}

	private Rect window() {
		return series.getImplementation().getView().getWindowRect();
	}

	/** The pixel at x across and y down from the centre, both in values of the radius axis. */
	private int at(Bitmap bitmap, double x, double y) {
		double scale = RadialAxes.getOuterRadius(window(), viewport()) / 10;
		return bitmap.getPixel((int)Math.round(RadialAxes.getCenterX(window(), viewport()) + x * scale), (int)Math.round(RadialAxes.getCenterY(window(), viewport()) + y * scale));
	}

	/** The pixel at the value's distance from the centre, a number of quarter turns clockwise from the top. */
	private int pixel(Bitmap bitmap, int quarters, double value) {
		double angle = Math.PI / 2 * (quarters - 1);
		return at(bitmap, value * Math.cos(angle), value * Math.sin(angle));
	}

	@Test
	public void fillsWhereTheValuesReachRoundTheCentre() {
		setUp(10, 5, 10, 5);
		series.setValueAxis(radiusAxis);
		Bitmap bitmap = draw();
		// One category per quarter turn, each reaching its value's circle and no further.
		for (int i = 0; i < 4; i++) {
			double value = i % 2 == 0 ? 10 : 5;
			assertEquals("inside " + i, FILL, pixel(bitmap, i, value * 0.9));
			assertFalse("beyond " + i, pixel(bitmap, i, value * 1.15) == FILL);
		}
		// The outline runs from each item to the next, and from the last back to the first; the
		// area closes there too rather than going back to the centre.
		assertEquals(OUTLINE, at(bitmap, 2.5, -5));
		assertEquals(OUTLINE, at(bitmap, -2.5, -5));
		assertEquals(FILL, at(bitmap, -2, -4));
		// The area drawn is exported as the fill, at its full opacity.
		PrimitiveVisualDataList shapes = series.exportVisualData().getShapes();
		PrimitiveVisualData fill = shapes.inner[shapes.getCount() - 1];
		assertEquals("Fill", fill.getTags().inner[0]);
		assertEquals(1, fill.getAppearance().getOpacity(), 0);
		assertEquals(1, ((PathVisualData) fill).getData().getCount());
	}

	@Test
	public void putsTheAngleLabelsRoundTheRimAndTheRadiusLabelsAlongIt() {
		setUp(10, 5, 10, 5);
		series.setValueAxis(radiusAxis);
		draw();
		double centerX = RadialAxes.getCenterX(window(), viewport());
		double centerY = RadialAxes.getCenterY(window(), viewport());
		double rim = RadialAxes.getOuterRadius(window(), viewport());
		AxisLabelPanelBase angleLabels = angleAxis.getImplementation().getLabelPanel();
		assertEquals(4, angleLabels.getAllTextBlocks().getCount());
		for (int i = 0; i < 4; i++) {
			TextBlock label = (TextBlock)angleLabels.getAllTextBlocks().inner[i];
			assertEquals("c" + i, label.getText());
			double x = label.getCanvasLeft() + label.getTextWidthCache() / 2 - centerX;
			double y = label.getCanvasTop() + FontUtil.getFontSize(angleAxis.getImplementation().getLabelFont()) / 2 - centerY;
			assertEquals(90 * i, (Math.toDegrees(Math.atan2(y, x)) + 450) % 360, 1);
			assertTrue(Math.hypot(x, y) > rim);
		}
		// The radius labels stand left of the line up from the centre, each at its value.
		AxisLabelPanelBase radiusLabels = radiusAxis.getImplementation().getLabelPanel();
		assertTrue(radiusLabels.getAllTextBlocks().getCount() >= 3);
		for (int i = 0; i < radiusLabels.getAllTextBlocks().getCount(); i++) {
			TextBlock label = (TextBlock)radiusLabels.getAllTextBlocks().inner[i];
			double value = Double.parseDouble(label.getText());
			assertTrue(label.getCanvasLeft() + label.getTextWidthCache() < centerX);
			assertEquals(centerY - value / 10 * rim, label.getCanvasTop() + FontUtil.getFontSize(radiusAxis.getImplementation().getLabelFont()) / 2, 0.5);
		}
		// A label the format listener gives no text for stays empty.
		radiusAxis.setOnFormatLabelListener((axis, event) -> null);
		draw();
		assertTrue(radiusLabels.getAllTextBlocks().getCount() >= 3);
		for (int i = 0; i < radiusLabels.getAllTextBlocks().getCount(); i++) {
			assertEquals("", ((TextBlock)radiusLabels.getAllTextBlocks().inner[i]).getText());
		}
	}

	@Test
	public void turnsEachCategoryAnEqualStepFromTheTop() {
		List<ScatterDataItem> data = new ArrayList<ScatterDataItem>();
		for (int i = 0; i < 4; i++) {
			data.add(new ScatterDataItem(i, i));
		}
		angleAxis.setDataSource(data);
		CategoryAngleAxisImplementation axis = angleAxis.getImplementation();
		assertEquals(-Math.PI / 2, axis.getScaledAngle(0), 1e-9);
		assertEquals(0, axis.getScaledAngle(1), 1e-9);
		assertEquals(Math.PI, axis.getScaledAngle(3), 1e-9);
		// Angles come back to their index whichever turn they are on.
		assertEquals(3, axis.getUnscaledAngle(Math.PI - 4 * Math.PI), 1e-9);
		angleAxis.setIsInverted(true);
		assertEquals(-Math.PI, axis.getScaledAngle(1), 1e-9);
		assertEquals(1, axis.getUnscaledAngle(Math.PI), 1e-9);
	}

	@Test
	public void scalesTheRadiusFromTheCentreToTheRimOfTheSmallerSide() {
		radiusAxis.setMinimumValue(0);
		radiusAxis.setMaximumValue(10);
		NumericRadiusAxisImplementation axis = radiusAxis.getImplementation();
		axis.updateRange(true);
		Rect viewport = new Rect(10, 20, 500, 300);
		ScalerParamsImplementation p = new ScalerParamsImplementation(new Rect(0, 0, 1, 1), viewport, false);
		assertEquals(0, axis.getScaledValue(0, p), 1e-9);
		assertEquals(0.4 * 300, axis.getScaledValue(10, p), 1e-9);
		assertEquals(5, axis.getUnscaledValue(0.2 * 300, p), 1e-9);
		// Zoomed in to half the window, everything is twice as far out.
		assertEquals(0.4 * 600, axis.getScaledValue(10, new ScalerParamsImplementation(new Rect(0.25, 0.25, 0.5, 0.5), viewport, false)), 1e-9);
		assertEquals(0.4 * 300, axis.getScaledValue(0, new ScalerParamsImplementation(new Rect(0, 0, 1, 1), viewport, true)), 1e-9);
	}

	@Test
	public void bucketsDenseItemsByTheirKnownLowestAndHighest() {
		double[] values = new double[1000];
		for (int i = 0; i < values.length; i++) {
			values[i] = i % 4 == 1 ? Double.NaN : i % 10;
		}
		setUp(values);
		series.setValueAxis(radiusAxis);
		draw();
		RadialBucketCalculator buckets = series.getImplementation().getRadialAreaView().getBucketCalculator();
		int size = buckets.getBucketSize();
		assertTrue(size > 1);
		assertEquals((values.length + size - 1) / size, buckets.getBucketCount());
		for (int b = 0; b < buckets.getBucketCount(); b++) {
			double min = Double.NaN;
			double max = Double.NaN;
			for (int i = b * size; i < Math.min(values.length, (b + 1) * size); i++) {
				min = Double.isNaN(values[i]) ? min : Double.isNaN(min) ? values[i] : Math.min(min, values[i]);
				max = Double.isNaN(values[i]) ? max : Double.isNaN(max) ? values[i] : Math.max(max, values[i]);
			}
			float[] bucket = buckets.getBucket(b);
			assertEquals((b * size + Math.min(values.length, (b + 1) * size) - 1) / 2.0, bucket[0], 1e-3);
			assertEquals(min, bucket[1], 1e-6);
			assertEquals(max, bucket[2], 1e-6);
		}
	}
}
