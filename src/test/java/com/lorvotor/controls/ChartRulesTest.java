package com.lorvotor.controls;

import static com.lorvotor.controls.StackedSeriesTest.COLOURS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lorvotor.controls.StackedSeriesTest.Drawn;
import com.lorvotor.data.StackData;
import com.lorvotor.data.StackDataItem;
import com.lorvotor.graphics.Rect;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rules the stacked chart stands on: the value axis fits the stacked totals, both kinds of
 * axis map values to pixels and back, positive values stack up from zero and negative ones down,
 * the 100 kinds scale each category to its total of absolute values, and an area exports the
 * shape under its line as its fill.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "mdpi")
public class ChartRulesTest {

	/** Three categories of four values, the middle one twice the others. */
	private static List<StackDataItem> mixed() {
		return Arrays.asList(new StackDataItem("a", 30, -20, 10, -5, 0, 0, 0), new StackDataItem("b", 60, -40, 20, -10, 0, 0, 0),
				new StackDataItem("c", 30, -20, 10, -5, 0, 0, 0));
	}

	/** Where the fragments run along the value axis, lowest and highest value, in fragment order. */
	private static void assertStack(Drawn drawn, double along, double... ends) {
		for (int i = 0; i < ends.length / 2; i++) {
			double[] run = drawn.run(along, COLOURS[i]);
			assertNotNull("fragment " + (i + 1), run);
			assertEquals(ends[2 * i], run[0], drawn.tolerance());
			assertEquals(ends[2 * i + 1], run[1], drawn.tolerance());
		}
	}

	/** Sets the axis inverted or not, and checks that value and pixel map to each other. */
	private static void assertScales(Axis axis, boolean inverted, Rect window, double value, double pixel) {
		axis.setIsInverted(inverted);
		ScalerParams params = new ScalerParams(window, new Rect(10, 20, 300, 150), inverted);
		assertEquals(pixel, axis.getScaledValue(value, params), 1e-9);
		assertEquals(value, axis.getUnscaledValue(pixel, params), 1e-9);
	}

	@Test
	public void theValueAxisFitsNiceEndsAroundTheStackedTotalsUnlessAnEndIsSet() {
		// StackData's single values reach 50, its totals 210: 0 to 250 in steps of 50.
		NumericAxisBase values = new Drawn(new StackedColumnSeries(), new StackData(), 7).values;
		assertEquals(0, values.getActualMinimumValue(), 0);
		assertEquals(250, values.getActualMaximumValue(), 0);
		// Totals from -50 to 80 in steps of 20.
		List<StackDataItem> items = mixed();
		Drawn drawn = new Drawn(new StackedBarSeries(), items, 4);
		values = drawn.values;
		assertEquals(-60, values.getActualMinimumValue(), 0);
		assertEquals(80, values.getActualMaximumValue(), 0);
		// An item replaced by a larger one refits the axis to the new totals, -50 to 160.
		StackDataItem old = items.set(0, new StackDataItem("a", 150, -20, 10, -5, 0, 0, 0));
		drawn.chart.notifySetItem(items, 0, old, items.get(0));
		drawn.draw();
		assertEquals(-50, values.getActualMinimumValue(), 0);
		assertEquals(200, values.getActualMaximumValue(), 0);
		drawn.chart.notifySetItem(items, 0, items.set(0, old), old);
		values.setMaximumValue(100);
		drawn.draw();
		assertEquals(-60, values.getActualMinimumValue(), 0);
		assertEquals(100, values.getActualMaximumValue(), 0);
	}

	@Test
	public void numericAxesMapValuesToPixelsAndBackEitherWayUpAndInAZoomedWindow() {
		Rect unit = new Rect(0, 0, 1, 1);
		// 0 to 250 over the viewport from (10, 20), 300 wide and 150 high.
		NumericAxisBase y = new Drawn(new StackedColumnSeries(), new StackData(), 7).values;
		assertScales(y, false, unit, 100, 110);
		assertScales(y, true, unit, 100, 80);
		assertScales(y, false, new Rect(0, 0.5, 1, 0.5), 50, 110);
		NumericAxisBase x = new Drawn(new StackedBarSeries(), new StackData(), 7).values;
		assertScales(x, false, unit, 100, 130);
		assertScales(x, true, unit, 100, 190);
		assertScales(x, false, new Rect(0.5, 0, 0.5, 1), 150, 70);
	}

	@Test
	public void categoryAxesGiveColumnsASlotEachAndPutLinesOnTheEndsEitherWayUp() {
		Rect unit = new Rect(0, 0, 1, 1);
		// Index 0.5 of three categories: a sixth of the way for columns and bars, a quarter for lines.
		CategoryAxisBase columns = new Drawn(new StackedColumnSeries(), new StackData(), 7).categories;
		assertScales(columns, false, unit, 0.5, 60);
		assertScales(columns, true, unit, 0.5, 260);
		CategoryAxisBase lines = new Drawn(new StackedLineSeries(), new StackData(), 7).categories;
		assertScales(lines, false, unit, 0.5, 85);
		assertScales(lines, true, unit, 0.5, 235);
		CategoryAxisBase bars = new Drawn(new StackedBarSeries(), new StackData(), 7).categories;
		assertScales(bars, false, unit, 0.5, 145);
		assertScales(bars, true, unit, 0.5, 45);
	}

	@Test
	public void positiveValuesStackUpFromZeroAndNegativeValuesDownFromIt() {
		for (StackedSeriesBase series : new StackedSeriesBase[] { new StackedColumnSeries(), new StackedBarSeries(), new StackedAreaSeries() }) {
			Drawn drawn = new Drawn(series, mixed(), 4);
			// 30, -20, 10, -5: 30 up from 0, -20 down from 0, 10 on the 30 and -5 under the -20.
			assertStack(drawn, series instanceof StackedAreaSeries ? 0.01 : 1 / 6.0, 0, 30, -20, 0, 30, 40, -25, -20);
			assertStack(drawn, 0.5, 0, 60, -40, 0, 60, 80, -50, -40);
		}
	}

	@Test
	public void theHundredKindsScaleEachCategoryToItsTotalOfAbsoluteValues() {
		for (StackedSeriesBase series : new StackedSeriesBase[] { new Stacked100ColumnSeries(), new Stacked100BarSeries(), new Stacked100AreaSeries() }) {
			Drawn drawn = new Drawn(series, mixed(), 4);
			// 30, -20, 10, -5 and twice those alike: of 65, 40 lie above zero and 25 below.
			double p = 100 / 65.0;
			assertStack(drawn, series instanceof StackedAreaSeries ? 0.01 : 1 / 6.0, 0, 30 * p, -20 * p, 0, 30 * p, 40 * p, -25 * p, -20 * p);
			assertStack(drawn, 0.5, 0, 30 * p, -20 * p, 0, 30 * p, 40 * p, -25 * p, -20 * p);
			assertEquals(-40, drawn.values.getActualMinimumValue(), 0);
			assertEquals(70, drawn.values.getActualMaximumValue(), 0);
		}
	}

	@Test
	public void aSplineAreaExportsTheAreaUnderItsLineAsTheFill() {
		StackedSplineAreaSeries series = new StackedSplineAreaSeries();
		new Drawn(series, new StackData(), 1);
		PrimitiveVisualDataList shapes = ((StackedSeriesVisualData) series.exportVisualData()).getFragmentSeries().inner[0].getShapes();
		PrimitiveVisualData fill = shapes.inner[shapes.getCount() - 1];
		assertEquals("Fill", fill.getTags().inner[0]);
		assertEquals(1, fill.getAppearance().getOpacity(), 0);
		assertEquals(1, ((PathVisualData) fill).getData().getCount());
	}
}
