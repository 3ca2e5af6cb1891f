package com.lorvotor.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lorvotor.graphics.SolidColorBrush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The bullet graph's scale, read from its pixels: a band over the whole 0 to 100 scale marks where
 * the scale lies, the value bar is red and the target mark blue.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class BulletGraphTest {
	private static final int BAND = 0xFF808080;
	private static final int VALUE = 0xFFFF0000;
	private static final int TARGET = 0xFF0000FF;

	private static BulletGraphView graph(double value, double target) {
		BulletGraphView graph = new BulletGraphView(RuntimeEnvironment.getApplication());
		graph.setMinimumValue(0);
		graph.setMaximumValue(100);
		graph.setValue(value);
		graph.setTargetValue(target);
		graph.setValueBrush(new SolidColorBrush(VALUE));
		graph.setTargetValueBrush(new SolidColorBrush(TARGET));
		LinearGraphRange band = new LinearGraphRange();
		band.setStartValue(0);
		band.setEndValue(100);
		band.setBrush(new SolidColorBrush(BAND));
		graph.addRange(band);
		return graph;
	}

	private static Bitmap draw(BulletGraphView graph) {
		graph.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		graph.layout(0, 0, 800, 300);
		Bitmap bitmap = Bitmap.createBitmap(800, 300, Bitmap.Config.ARGB_8888);
		graph.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The first and last x of the colour in row y, or null. */
	private static int[] run(Bitmap bitmap, int y, int color) {
		int[] run = null;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			if (bitmap.getPixel(x, y) == color) {
				run = run == null ? new int[] { x, x } : new int[] { run[0], x };
			}
		}
		return run;
	}

	/** The band's first and last row, then its left and right end. */
	private static int[] band(Bitmap bitmap) {
		int top = -1;
		int bottom = -1;
		for (int y = 0; y < bitmap.getHeight(); y++) {
			if (run(bitmap, y, BAND) != null) {
				top = top < 0 ? y : top;
				bottom = y;
			}
		}
		int[] ends = run(bitmap, top + 1, BAND);
		return new int[] { top, bottom, ends[0], ends[1] };
	}

	private static int runs(Bitmap bitmap, int y) {
		int count = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			if (bitmap.getPixel(x, y) != 0 && (x == 0 || bitmap.getPixel(x - 1, y) == 0)) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void anInvertedScaleRunsFromTheMaximumAtTheLeftAndTheBarFromTheRight() {
		BulletGraphView graph = graph(40, 60);
		graph.setIsScaleInverted(true);
		Bitmap bitmap = draw(graph);
		int[] band = band(bitmap);
		double width = band[3] - band[2];
		int[] bar = run(bitmap, (band[0] + band[1]) / 2, VALUE);
		assertEquals(band[2] + 0.6 * width, bar[0], 2);
		assertEquals(band[3], bar[1], 2);
		int[] mark = run(bitmap, band[0] + (band[1] - band[0]) / 4, TARGET);
		assertEquals(band[2] + 0.4 * width, (mark[0] + mark[1]) / 2.0, 2);
	}

	@Test
	public void everyMajorTickOfTheNiceIntervalHasTheMinorTickCountBetweenItAndTheNext() {
		BulletGraphView graph = graph(40, 60);
		graph.setMinorTickCount(4);
		Bitmap bitmap = draw(graph);
		// Below the band the rows hold first all ticks, then the longer majors only, then a gap
		// before the labels. Over 0 to 100 the majors are 20 apart: 6 majors and 5 times 4 minors.
		int y = band(bitmap)[1] + 2;
		assertEquals(26, runs(bitmap, y));
		while (runs(bitmap, y + 1) > 0) {
			y++;
		}
		assertEquals(6, runs(bitmap, y));
	}

	@Test
	public void aValueBeyondTheScaleStopsAtItsEndAndATargetBeyondItIsNotDrawn() {
		Bitmap bitmap = draw(graph(150, -2));
		int[] band = band(bitmap);
		int[] bar = run(bitmap, (band[0] + band[1]) / 2, VALUE);
		assertEquals(band[2], bar[0], 1);
		assertEquals(band[3], bar[1], 1);
		for (int y = 0; y < bitmap.getHeight(); y++) {
			assertNull(run(bitmap, y, TARGET));
		}
	}
}
