/*
 * Builds a bubble or scatter spline series on two numeric axes fixed from 0 to 10, lays the chart
 * out as a SIZE square and checks it through rendered pixels and the series' marker pool. chart()
 * wires the axes and member paths before adding the series and draws once, so the viewport exists
 * before pixel() maps data coordinates onto it. draw() has to run again after any scale, brush or
 * data change before a test reads pixels, markers or widths. run() and near() inspect the bitmap.
 * markers(), bubbleColors() and widths() find each item's bubble by looking up its data item.
 */
package com.lorvotor.controls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lorvotor.data.ScatterDataItem;
import com.lorvotor.data.ScatterDataList;
import com.lorvotor.graphics.BrushPalette;
import com.lorvotor.graphics.SolidColorBrush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Bubble and scatter spline series on numeric axes from 0 to 10, read from their pixels and from
 * the markers and line they leave: bubbles where, as large and in the brush the data gives them,
 * listed with their labels, and a smooth line through its points.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScatterSeriesTest {
	/**
	 * Fully opaque ARGB values, so they can be compared exactly with pixels from an ARGB_8888
	 * bitmap.
	 */
	private static final int BLUE = 0xFF0000FF;
	private static final int GREEN = 0xFF00FF00;
	private static final int RED = 0xFFFF0000;
	/**
	 * Used for the measure spec, the layout and the bitmap alike, so every pixel the chart draws
	 * falls inside the bitmap.
	 */
	private static final int SIZE = 400;

	/**
	 * Each array is { x, y, r }, and the label takes the list's size before the add, so the first
	 * item is "item 0".
	 */
	private static ScatterDataList data(double[]... items) {
		ScatterDataList data = new ScatterDataList();
		for (double[] values : items) {
			ScatterDataItem item = new ScatterDataItem(values[0], values[1]);
			item.r = values[2];
			item.label = "item " + data.size();
			data.add(item);
		}
		return data;
	}

	private static BrushPalette palette(int... colors) {
		BrushPalette palette = new BrushPalette();
		for (int color : colors) {
			palette.getBrushes().add(new SolidColorBrush(color));
		}
		return palette;
	}

	/** The series on a laid out chart with both axes from 0 to 10, drawn once. */
	private static DataChartView chart(ScatterBase series, ScatterDataList data) {
		// The series gets both axes and its member paths before it is added, and the chart is
		// drawn once, so the viewport rect that pixel() reads is already laid out.
		DataChartView chart = new DataChartView(RuntimeEnvironment.getApplication());
		NumericXAxis xAxis = new NumericXAxis();
		xAxis.setMinimumValue(0);
		xAxis.setMaximumValue(10);
		NumericYAxis yAxis = new NumericYAxis();
		yAxis.setMinimumValue(0);
		yAxis.setMaximumValue(10);
		chart.addAxis(xAxis);
		chart.addAxis(yAxis);
		series.setXAxis(xAxis);
		series.setYAxis(yAxis);
		series.setXMemberPath("x");
		series.setYMemberPath("y");
		series.setDataSource(data);
		chart.addSeries(series);
		chart.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, SIZE, SIZE);
		draw(chart);
		return chart;
	}

	/** The chart renders what changed when it draws. */
	private static Bitmap draw(DataChartView chart) {
		// Runs the work queued on the main looper first, so settings changed since the last frame
		// are applied before the canvas is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The pixel at data point (x, y). */
	private static int[] pixel(DataChartView chart, double x, double y) {
		com.lorvotor.graphics.Rect viewport = chart.getViewportRect();
		// Rows grow downward while y grows upward, hence 1 - y / 10. For example, y = 8 on a
		// viewport with top 0 and height 300 gives row 60.
		return new int[] { (int) Math.round(viewport.getLeft() + x / 10 * viewport.getWidth()), (int) Math.round(viewport.getTop() + (1 - y / 10) * viewport.getHeight()) };
	}

	/** The width of the run of the colour at (x, y) along row y. */
	private static int run(Bitmap bitmap, int x, int y) {
		// Walks out from the start pixel in both directions while the colour stays the same, and
		// counts the start pixel too. A bubble spanning columns 100 to 119 therefore gives 20.
		int color = bitmap.getPixel(x, y);
		int left = x;
		int right = x;
		while (bitmap.getPixel(left - 1, y) == color) {
			left--;
		}
		while (bitmap.getPixel(right + 1, y) == color) {
			right++;
		}
		return right - left + 1;
	}

	private static int color(Brush brush) {
		// A null brush gives 0, so an item with no brush shows up as 0 in the colour arrays. Any
		// other brush is converted before its solid colour is read.
		return brush == null ? 0 : ((SolidColorBrush) APIConverters.convertBrush(brush)).getColor();
	}

	/** The brush colour of each item's bubble, in item order; 0 for none. */
	private static int[] bubbleColors(BubbleSeries series, ScatterDataList data) {
		int[] colors = new int[data.size()];
		for (int i = 0; i < data.size(); i++) {
			// The marker pool is keyed by data item, and the marker's content carries the brush
			// the item was given.
			colors[i] = color(((DataContext) markers(series).getItem(data.get(i)).getContent()).getItemBrush());
		}
		return colors;
	}

	private static ScatterBaseView.MarkerPool markers(BubbleSeries series) {
		return ((BubbleSeriesImplementation) series.getImplementation()).getBubbleView().getMarkers();
	}

	private static BubbleSeries bubbles(BrushScale fill) {
		BubbleSeries series = new BubbleSeries();
		// Radius and fill both read r, so the size scale and the fill scale act on the same value.
		series.setRadiusMemberPath("r");
		series.setFillMemberPath("r");
		series.setFillScale(fill);
		return series;
	}

	@Test
	public void bubblesLieWhereAsLargeAndInTheBrushTheirDataGivesThemWithTheirLabelsInTheLegend() {
		ScatterDataList data = data(new double[] { 2, 2, 10 }, new double[] { 5, 8, 20 }, new double[] { 8, 5, 30 });
		ValueBrushScale fill = new ValueBrushScale();
		fill.setBrushes(palette(BLUE, RED));
		BubbleSeries series = bubbles(fill);
		series.setLabelMemberPath("label");
		SizeScale sizes = new SizeScale();
		sizes.setMinimumValue(20);
		sizes.setMaximumValue(60);
		series.setRadiusScale(sizes);
		ItemLegendView legend = new ItemLegendView(RuntimeEnvironment.getApplication());
		series.setLegend(legend);
		DataChartView chart = chart(series, data);
		Bitmap bitmap = draw(chart);

		int[] a = pixel(chart, 2, 2);
		int[] b = pixel(chart, 5, 8);
		int[] c = pixel(chart, 8, 5);
		assertEquals(BLUE, bitmap.getPixel(a[0], a[1]));
		assertEquals(RED, bitmap.getPixel(c[0], c[1]));
		// r = 20 lies halfway between 10 and 30, so the blend of blue and red should have no
		// green, with red and blue each about 128.
		int middle = bitmap.getPixel(b[0], b[1]);
		assertEquals(0, middle & 0xFF00);
		assertEquals((middle >> 16) & 0xFF, middle & 0xFF, 1);
		assertEquals(128, middle & 0xFF, 2);
		// the smallest radius takes the smallest size, the largest the largest, between them in step
		assertEquals(20, run(bitmap, a[0], a[1]), 3);
		assertEquals(40, run(bitmap, b[0], b[1]), 3);
		assertEquals(60, run(bitmap, c[0], c[1]), 3);

		// The legend holds one child per item in data order, and each carries the same brush as
		// its bubble.
		ObservableCollection__1<UIElement> items = legend.getImplementation().getChildren();
		assertEquals(3, items.getCount());
		for (int i = 0; i < 3; i++) {
			DataContext item = (DataContext) ((ContentControl) items.getItem(i)).getContent();
			assertEquals("item " + i, item.getItemLabel());
			assertEquals(new int[] { BLUE, middle, RED }[i], color(item.getItemBrush()));
		}
	}

	@Test
	public void theScatterSplineRunsThroughItsPointsAndBowsBetweenThem() {
		ScatterSplineSeries series = new ScatterSplineSeries();
		series.setBrush(new SolidColorBrush(GREEN));
		series.setThickness(3);
		DataChartView chart = chart(series, data(new double[] { 1, 1, 0 }, new double[] { 5, 9, 0 }, new double[] { 9, 1, 0 }));
		Bitmap bitmap = draw(chart);

		for (double[] point : new double[][] { { 1, 1 }, { 5, 9 }, { 9, 1 } }) {
			int[] p = pixel(chart, point[0], point[1]);
			assertTrue(near(bitmap, p[0], p[1]));
		}
		// a straight line would cross x = 3 at y = 5; the curve leaves 1 along the chord and comes
		// level into 9, so it runs above that
		int[] chord = pixel(chart, 3, 5);
		// Scans down the column at x = 3 to the first green pixel. Landing more than 5 rows above
		// the chord's row shows that the curve bows upward.
		int top = 0;
		while (bitmap.getPixel(chord[0], top) != GREEN) {
			top++;
		}
		assertTrue(top < chord[1] - 5);
	}

	@Test
	public void aLinearTrendLineDrawsTheLineThatItsPointsLieOn() {
		BubbleSeries series = new BubbleSeries();
		series.setRadiusMemberPath("r");
		series.setBrush(new SolidColorBrush(GREEN));
		series.setThickness(3);
		DataChartView chart = chart(series, data(new double[] { 1, 2, 1 }, new double[] { 2, 3, 1 }, new double[] { 3, 4, 1 }));
		// Without a trend line nothing is drawn near (8, 9). The points all lie on y = x + 1, so a
		// linear fit has to pass through (5, 6) and (8, 9).
		int[] far = pixel(chart, 8, 9);
		assertTrue(!near(draw(chart), far[0], far[1]));
		series.setTrendLineType(TrendLineType.LINEARFIT);
		Bitmap bitmap = draw(chart);
		for (double x : new double[] { 5, 8 }) {
			int[] p = pixel(chart, x, x + 1);
			assertTrue("trend at " + x, near(bitmap, p[0], p[1]));
		}
	}

	/**
	 * Searches a 5 by 5 window, so a line that misses the exact pixel by up to 2 still counts.
	 */
	private static boolean near(Bitmap bitmap, int x, int y) {
		for (int dx = -2; dx <= 2; dx++) {
			for (int dy = -2; dy <= 2; dy++) {
				if (bitmap.getPixel(x + dx, y + dy) == GREEN) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void theSizeScaleMapsTheRadiusRangeLogarithmicallyAndWithoutOneTheRadiiAreTheSizes() {
		// On a log scale, 1, 10 and 100 sit at exponents 0, 1 and 2, evenly spread, so they take
		// 20, 40 and 60.
		ScatterDataList data = data(new double[] { 2, 2, 1 }, new double[] { 5, 5, 10 }, new double[] { 8, 8, 100 });
		BubbleSeries series = bubbles(null);
		SizeScale sizes = new SizeScale();
		sizes.setMinimumValue(20);
		sizes.setMaximumValue(60);
		sizes.setIsLogarithmic(true);
		series.setRadiusScale(sizes);
		DataChartView chart = chart(series, data);
		assertArrayEquals(new double[] { 20, 40, 60 }, widths(series, data), 1e-9);

		// With no size scale each width is the raw r, and the negative r = -5 gives 0.
		series.setRadiusScale(null);
		data = data(new double[] { 2, 2, -5 }, new double[] { 5, 5, 10 }, new double[] { 8, 8, 100 });
		series.setDataSource(data);
		draw(chart);
		assertArrayEquals(new double[] { 0, 10, 100 }, widths(series, data), 1e-9);

		// An item given twice has one bubble, and the item after it keeps its own radius.
		data = data(new double[] { 2, 2, 10 }, new double[] { 8, 8, 100 });
		// The same item object is inserted again, so both lookups return one marker, and the 100
		// item keeps its own width.
		data.add(1, data.get(0));
		series.setDataSource(data);
		draw(chart);
		assertArrayEquals(new double[] { 10, 10, 100 }, widths(series, data), 1e-9);
	}

	private static double[] widths(BubbleSeries series, ScatterDataList data) {
		double[] widths = new double[data.size()];
		for (int i = 0; i < data.size(); i++) {
			widths[i] = markers(series).getItem(data.get(i)).getWidth();
		}
		return widths;
	}

	@Test
	public void aValueScaleGivesNoBrushOutsideItsRangeAndBlendsOnALogarithmicScale() {
		// With a range of 10 to 20, the values 5 and 25 fall outside it and get no brush, while 10
		// sits at the minimum and takes BLUE.
		ScatterDataList data = data(new double[] { 2, 2, 5 }, new double[] { 5, 5, 10 }, new double[] { 8, 8, 25 });
		ValueBrushScale fill = new ValueBrushScale();
		fill.setBrushes(palette(BLUE, RED));
		fill.setMinimumValue(10);
		fill.setMaximumValue(20);
		BubbleSeries series = bubbles(fill);
		DataChartView chart = chart(series, data);
		assertArrayEquals(new int[] { 0, BLUE, 0 }, bubbleColors(series, data));

		// With NaN bounds the range comes from the data, 1 to 100. On a log scale 10 lands exactly
		// midway, which picks the middle brush, GREEN.
		fill.setBrushes(palette(BLUE, GREEN, RED));
		fill.setMinimumValue(Double.NaN);
		fill.setMaximumValue(Double.NaN);
		fill.setIsLogarithmic(true);
		data = data(new double[] { 2, 2, 1 }, new double[] { 5, 5, 10 }, new double[] { 8, 8, 100 });
		series.setDataSource(data);
		draw(chart);
		assertArrayEquals(new int[] { BLUE, GREEN, RED }, bubbleColors(series, data));
	}

	@Test
	public void aPaletteScaleTakesItsBrushesInTurnOrSpreadsThemOverTheItems() {
		// In the default mode brushes are taken in turn and wrap around: item 0 gets BLUE, item 1
		// RED, item 2 BLUE again.
		ScatterDataList data = data(new double[] { 2, 2, 1 }, new double[] { 5, 5, 1 }, new double[] { 8, 8, 1 });
		CustomPaletteBrushScale fill = new CustomPaletteBrushScale();
		fill.setBrushes(palette(BLUE, RED));
		BubbleSeries series = bubbles(fill);
		DataChartView chart = chart(series, data);
		assertArrayEquals(new int[] { BLUE, RED, BLUE }, bubbleColors(series, data));

		// Interpolating spreads the palette over the items, so the ends get the end brushes and
		// the middle gets a blend with equal red and blue.
		fill.setBrushSelectionMode(BrushSelectionMode.INTERPOLATE);
		draw(chart);
		int[] colors = bubbleColors(series, data);
		assertEquals(BLUE, colors[0]);
		assertEquals(RED, colors[2]);
		assertEquals(colors[1] >> 16 & 0xFF, colors[1] & 0xFF);
	}
}
