package com.lorvotor.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lorvotor.data.StackData;
import com.lorvotor.graphics.Rect;
import com.lorvotor.graphics.SolidColorBrush;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Each stacked kind draws StackData where the data and the axes put it. In the first year (20, 40,
 * 50, 40, 15, 20, 10; 195 in all) the first fragment runs from 0 to 20 and the last from 185 to
 * 195, for the 100 kinds from 0 to 20/195 and from 185/195 to 100 percent; line kinds draw each
 * fragment as a line along its top. Nothing is drawn above the stack.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "mdpi")
public class StackedSeriesTest {
	static final int[] COLOURS = { 0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFF00, 0xFFFF00FF, 0xFF00FFFF, 0xFF800000 };

	@Parameters(name = "{0}")
	public static List<Object[]> kinds() {
		return Arrays.asList(new Object[][] {
			{ "StackedColumnSeries", false }, { "StackedBarSeries", false }, { "StackedAreaSeries", false },
			{ "StackedLineSeries", true }, { "StackedSplineSeries", true }, { "StackedSplineAreaSeries", false },
			{ "Stacked100ColumnSeries", false }, { "Stacked100BarSeries", false }, { "Stacked100AreaSeries", false },
			{ "Stacked100LineSeries", true }, { "Stacked100SplineSeries", true }, { "Stacked100SplineAreaSeries", false },
		});
	}

	private final String kind;
	private final boolean line;

	public StackedSeriesTest(String kind, boolean line) {
		this.kind = kind;
		this.line = line;
	}

	/** A chart of 400 by 300 pixels, drawn, with the series' axes and where it drew. */
	static class Drawn {
		final Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		final DataChartView chart = new DataChartView(RuntimeEnvironment.getApplication());
		final CategoryAxisBase categories;
		final NumericAxisBase values;
		final boolean bars;
		final Rect viewport;

		/** The series over items, its fragments value1 to valueN in COLOURS, on a category and a numeric axis. */
		Drawn(StackedSeriesBase series, Object items, int fragments) {
			bars = series instanceof VerticalStackedSeriesBase;
			categories = bars ? new CategoryYAxis() : new CategoryXAxis();
			values = bars ? new NumericXAxis() : new NumericYAxis();
			if (bars) {
				((VerticalStackedSeriesBase) series).setYAxis((CategoryYAxis) categories);
				((VerticalStackedSeriesBase) series).setXAxis((NumericXAxis) values);
			} else {
				((HorizontalStackedSeriesBase) series).setXAxis(categories);
				((HorizontalStackedSeriesBase) series).setYAxis((NumericYAxis) values);
			}
			categories.setDataSource(items);
			categories.setLabel("label");
			chart.addAxis(categories);
			chart.addAxis(values);
			series.setDataSource(items);
			for (int i = 0; i < fragments; i++) {
				StackedFragmentSeries fragment = new StackedFragmentSeries();
				fragment.setValueMemberPath("value" + (i + 1));
				fragment.setBrush(new SolidColorBrush(COLOURS[i]));
				fragment.setOutline(new SolidColorBrush(COLOURS[i]));
				fragment.setAreaFillOpacity(1);
				fragment.setThickness(2);
				series.addSeries(fragment);
			}
			chart.addSeries(series);
			chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
			chart.layout(0, 0, 400, 300);
			draw();
			viewport = chart.getViewportRect();
		}

		/** Draws the chart afresh; changes to it take effect in the drawing pass. */
		void draw() {
			bitmap.eraseColor(0);
			chart.draw(new Canvas(bitmap));
		}

		/** Three pixels in axis values. */
		double tolerance() {
			return 3 * (values.getActualMaximumValue() - values.getActualMinimumValue()) / (bars ? viewport.getWidth() : viewport.getHeight());
		}

		/**
		 * The lowest and highest value at which a colour is drawn, along the value axis at a
		 * fraction of the way along the category axis, or null.
		 */
		double[] run(double along, int... colours) {
			double min = values.getActualMinimumValue();
			double max = values.getActualMaximumValue();
			double length = bars ? viewport.getWidth() : viewport.getHeight();
			double[] run = null;
			for (int p = 0; p < length; p++) {
				int pixel = bars ? bitmap.getPixel((int) viewport.getLeft() + p, (int) (viewport.getBottom() - along * viewport.getHeight()))
						: bitmap.getPixel((int) (viewport.getLeft() + along * viewport.getWidth()), (int) viewport.getBottom() - 1 - p);
				if (Arrays.stream(colours).anyMatch(c -> c == pixel)) {
					double value = min + (p + 0.5) / length * (max - min);
					run = run == null ? new double[] { value, value } : new double[] { Math.min(run[0], value), Math.max(run[1], value) };
				}
			}
			return run;
		}
	}

	@Test
	public void theFirstAndLastFragmentsLieWhereTheDataPutsThemWithNothingAbove() throws ReflectiveOperationException {
		StackedSeriesBase series = (StackedSeriesBase) Class.forName("com.lorvotor.controls." + kind).getConstructor().newInstance();
		Drawn drawn = new Drawn(series, new StackData(), 7);
		double scale = kind.startsWith("Stacked100") ? 100 / 195.0 : 1;
		// Columns and bars put the first year in the middle of the first third, lines and areas at the start.
		double along = kind.matches(".*(Column|Bar)Series") ? 1 / 6.0 : 0.01;
		double tolerance = drawn.tolerance();
		double[] first = drawn.run(along, COLOURS[0]);
		double[] last = drawn.run(along, COLOURS[6]);
		assertNotNull(first);
		assertNotNull(last);
		if (line) {
			assertEquals(20 * scale, (first[0] + first[1]) / 2, tolerance);
			assertEquals(195 * scale, (last[0] + last[1]) / 2, tolerance);
		} else {
			assertEquals(0, first[0], tolerance);
			assertEquals(20 * scale, first[1], tolerance);
			assertEquals(185 * scale, last[0], tolerance);
			assertEquals(195 * scale, last[1], tolerance);
		}
		assertTrue(drawn.run(along, COLOURS)[1] < 195 * scale + tolerance);
	}
}
