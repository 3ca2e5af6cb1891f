/*
 * Binds the five days in DAYS to financial indicator series through member paths, reads each
 * indicator's computed column, and compares it with figures worked out by hand. The later tests
 * put series on a chart, render it to a 400 by 300 bitmap, and check where pixels of the series'
 * colours fall against the series' own scaled coordinates. bind must come before values, because
 * the column is computed from the bound data. draw measures the chart, lays it out and drains the
 * main looper before drawing, and run and near scan one pixel column of that bitmap for a colour.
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

import com.lorvotor.data.FinancialDataItem;
import com.lorvotor.data.FinancialDataList;
import com.lorvotor.graphics.SolidColorBrush;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Indicators over five days (high, low, close, volume below), against figures worked out by hand
 * with EMA(n) seeded with the first value and smoothing 2 / (n + 1); then drawn on a chart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinancialIndicatorTest {
	/**
	 * Each row holds one day's high, low, close and volume, and every hand-worked figure below
	 * traces back to these rows.
	 */
	private static final double[][] DAYS = { { 12, 8, 10, 100 }, { 14, 12, 13, 200 }, { 13, 9, 10, 100 }, { 15, 11, 14, 300 }, { 16, 12, 15, 100 } };
	/**
	 * These are opaque packed ARGB ints, the same form Bitmap.getPixel returns, so pixels compare
	 * with them directly.
	 */
	private static final int RED = 0xFFFF0000;
	private static final int GREEN = 0xFF00FF00;
	private static final int BLUE = 0xFF0000FF;

	/**
	 * Fills a fresh FinancialDataList from DAYS and points the series' member paths at the item
	 * fields, setting the data source last. Returning T gives the caller back its own subtype, so
	 * type-specific calls still work.
	 */
	private static <T extends FinancialSeries> T bind(T series) {
		FinancialDataList data = new FinancialDataList();
		for (double[] day : DAYS) {
			FinancialDataItem item = new FinancialDataItem();
			item.highValue = day[0];
			item.lowValue = day[1];
			item.closeValue = day[2];
			item.volumeValue = day[3];
			data.add(item);
		}
		series.setHighMemberPath("highValue");
		series.setLowMemberPath("lowValue");
		series.setCloseMemberPath("closeValue");
		series.setVolumeMemberPath("volumeValue");
		series.setDataSource(data);
		return series;
	}

	private static double[] values(FinancialIndicator indicator) {
		// Copies only the first getCount() entries of the column's inner array, so the result has
		// one value per day.
		DoubleList column = ((FinancialIndicatorImplementation)indicator.getImplementation()).getIndicatorColumn();
		return Arrays.copyOf(column.inner, column.getCount());
	}

	@Test
	public void indicatorsMatchFiguresWorkedOutByHand() {
		// typical price (H + L + C) / 3
		assertArrayEquals(new double[] { 10, 13, 32 / 3.0, 40 / 3.0, 43 / 3.0 }, values(bind(new TypicalPriceIndicator())), 1e-9);
		// force index V * (C - previous C) = 0, 600, -300, 1200, 100, then EMA(2)
		ForceIndexIndicator force = new ForceIndexIndicator();
		force.setPeriod(2);
		// Traced with smoothing 2/3: 0, then 0 + 2/3 × 600 = 400, then 400 + 2/3 × (-300 - 400) =
		// -200/3.
		assertArrayEquals(new double[] { 0, 400, -200 / 3.0, 7000 / 9.0, 8800 / 27.0 }, values(bind(force)), 1e-9);
		// accumulation/distribution 0, 0, -50, 100, 150: EMA(1) - EMA(3)
		ChaikinOscillatorIndicator oscillator = new ChaikinOscillatorIndicator();
		oscillator.setShortPeriod(1);
		oscillator.setLongPeriod(3);
		// EMA(1) is the A/D line itself, and EMA(3) with smoothing 1/2 gives 0, 0, -25, 37.5,
		// 93.75. Their difference is 0, 0, -25, 62.5, 56.25.
		assertArrayEquals(new double[] { 0, 0, -25, 62.5, 56.25 }, values(bind(oscillator)), 1e-9);
		// EMA(2) of H - L = 4, 8/3, 32/9, 104/27, 320/81: percent change over 2 days
		ChaikinVolatilityIndicator volatility = new ChaikinVolatilityIndicator();
		volatility.setPeriod(2);
		// H - L is 4, 2, 4, 4, 4. Day 2 changes from 4 to 32/9, which is (32/9 - 4) / 4 × 100 =
		// -100/9. The first two days have no value two days back and stay 0.
		assertArrayEquals(new double[] { 0, 0, -100 / 9.0, 400 / 9.0, 100 / 9.0 }, values(bind(volatility)), 1e-9);
		// %K over 2 days: 50, 250/3, 20, 250/3, 80
		FullStochasticOscillatorIndicator full = new FullStochasticOscillatorIndicator();
		full.setPeriod(2);
		full.setSmoothingPeriod(2);
		// The smoothing period of 2 applies EMA(2) to %K: 50, then 50 + 2/3 × (250/3 - 50) =
		// 650/9.
		assertArrayEquals(new double[] { 50, 650 / 9.0, 1010 / 27.0, 5510 / 81.0, 18470 / 243.0 }, values(bind(full)), 1e-9);
		SlowStochasticOscillatorIndicator slow = new SlowStochasticOscillatorIndicator();
		slow.setPeriod(2);
		assertArrayEquals(new double[] { 50, 200 / 3.0, 130 / 3.0, 190 / 3.0, 215 / 3.0 }, values(bind(slow)), 1e-9);
		// triple EMA(2) of the closes: 10, 98/9, 98/9, 106/9, ...
		TRIXIndicator trix = new TRIXIndicator();
		trix.setPeriod(2);
		// Day 1: the triple EMA moves from 10 to 98/9, a change of (8/9) / 10 = 4/45. TRIX is
		// therefore a fraction, not a percent, and day 0 has no earlier value.
		assertArrayEquals(new double[] { 0, 4 / 45.0, 0, 4 / 49.0, 148 / 1431.0 }, values(bind(trix)), 1e-9);
		// RSI(3): 0, 100, 50, 70, 1700/23, each placed in the range of the three up to it, itself
		// included, so within 0..1
		StochRSIIndicator stochRSI = new StochRSIIndicator();
		stochRSI.setPeriod(3);
		// Day 3: 70 within the range 50..100 of the three RSI values gives (70 - 50) / 50 = 0.4.
		assertArrayEquals(new double[] { 0, 1, 0.5, 0.4, 1 }, values(bind(stochRSI)), 1e-9);
		// buying pressure 2, 3, 1, 4, 3 against true range 4, 4, 4, 5, 4, all within 7 days
		assertArrayEquals(new double[] { 50, 62.5, 50, 1000 / 17.0, 1300 / 21.0 }, values(bind(new UltimateOscillatorIndicator())), 1e-9);
	}

	@Test
	public void bollingerBandsAreTwoDeviationsAroundTheAverage() {
		BollingerBandsOverlay bands = new BollingerBandsOverlay();
		bands.setPeriod(2);
		// Deviation here divides by the count of values. For 10 and 13 the deviation is 1.5, so
		// the bands sit at 11.5 ± 3. Day 0 alone has deviation 0, so all three bands are 10.
		BollingerBandsOverlayImplementation model = (BollingerBandsOverlayImplementation)bind(bands).getImplementation();
		// typical prices 10, 13, 32/3: the first day alone, then pairs
		assertArrayEquals(new double[] { 10, 8.5, 9.5 }, Arrays.copyOf(model.getLowerBand().inner, 3), 1e-9);
		// Day 2: the mean of 13 and 32/3 is 71/6 and the deviation is 7/6, giving an upper band of
		// 85/6 and a lower band of 57/6 = 9.5.
		assertArrayEquals(new double[] { 10, 11.5, 71 / 6.0 }, Arrays.copyOf(model.getAverage().inner, 3), 1e-9);
		assertArrayEquals(new double[] { 10, 14.5, 85 / 6.0 }, Arrays.copyOf(model.getUpperBand().inner, 3), 1e-9);
	}

	@Test
	public void periodsAreCappedAndRaisedAndTheFirstValuesBeforeAFullPeriodAreLeftOut() {
		// 50 days on five items is capped at 4: EMA(4) of H - L reaches 3.8272 on the fifth
		ChaikinVolatilityIndicator volatility = new ChaikinVolatilityIndicator();
		// Period 50 is capped at 4 for five items. EMA(4), with smoothing 0.4, of 4, 2, 4, 4, 4
		// reaches 3.8272, and (3.8272 - 4) / 4 × 100 = -4.32. Days 2 and 3 lack a value four days
		// back and give 0, and setIgnoreFirst(2) turns days 0 and 1 into NaN.
		volatility.setPeriod(50);
		volatility.setIgnoreFirst(2);
		assertArrayEquals(new double[] { Double.NaN, Double.NaN, 0, 0, -4.32 }, values(bind(volatility)), 1e-9);
		// period 0 is raised to 1: TRIX is the change of the close itself
		TRIXIndicator trix = new TRIXIndicator();
		// Period 1 makes each EMA the value itself, so day 1 is (13 - 10) / 10 = 0.3 and day 2 is
		// (10 - 13) / 13 = -3/13.
		trix.setPeriod(0);
		assertArrayEquals(new double[] { 0, 0.3, -3 / 13.0, 0.4, 1 / 14.0 }, values(bind(trix)), 1e-9);
	}

	@Test
	public void customIndicatorTakesTheHandlersValuesOnlyWhenItsColumnsAreThere() {
		CustomIndicator doubled = new CustomIndicator();
		// The indicator declares that it needs the close and open columns. bind sets no open path,
		// so at first none of the handler's values are kept.
		doubled.setOnBasedOnColumnsListener(new OnBasedOnColumnsListener() {
			public void onBasedOnColumns(CustomIndicator indicator, FinancialEvent event) {
				event.setBasedOn(new List__1<String>(new TypeInfo(String.class), new String[] { "CloseColumn", "OpenColumn" }));
			}
		});
		doubled.setOnIndicatorListener(new OnIndicatorListener() {
			public void onIndicator(CustomIndicator indicator, FinancialEvent event) {
				FinancialCalculationDataSource source = event.getDataSource();
				// The handler writes only the range from position for count items that the event
				// hands it.
				for (int i = event.getPosition(); i < event.getPosition() + event.getCount(); i++) {
					source.getIndicatorColumn().setItem(i, 2 * source.getCloseColumn().getItem(i));
				}
			}
		});
		bind(doubled);
		assertEquals(0, Arrays.stream(values(doubled)).filter(v -> !Double.isNaN(v)).count());
		doubled.setOpenMemberPath("closeValue");
		// Setting the open path alone, with no second bind, brings in the handler's doubled closes
		// 20, 26, 20, 28, 30.
		assertArrayEquals(new double[] { 20, 26, 20, 28, 30 }, values(doubled), 0);
	}

	/**
	 * Every series shares one category x axis and one numeric y axis. Thickness 2 and fill opacity
	 * 1 draw the colours unblended, so pixels match the brush colours exactly. The x axis takes
	 * the first series' data as its categories.
	 */
	private static DataChartView chart(FinancialSeries... series) {
		DataChartView chart = new DataChartView(RuntimeEnvironment.getApplication());
		CategoryXAxis xAxis = new CategoryXAxis();
		NumericYAxis yAxis = new NumericYAxis();
		chart.addAxis(xAxis);
		chart.addAxis(yAxis);
		for (FinancialSeries s : series) {
			s.setXAxis(xAxis);
			s.setYAxis(yAxis);
			s.setThickness(2);
			s.setAreaFillOpacity(1);
			chart.addSeries(bind(s));
		}
		xAxis.setDataSource(series[0].getDataSource());
		return chart;
	}

	private static Bitmap draw(DataChartView chart) {
		// The exact specs match the bitmap's 400 × 300 size, so the series' scaled coordinates are
		// bitmap pixels.
		chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, 400, 300);
		// Runs the work posted to the main looper before drawing.
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** The first and last row of the colour in column x, or null. */
	private static int[] run(Bitmap bitmap, double x, int color) {
		// Keeps the first and the latest row where the colour was seen, so any gaps between them
		// are ignored.
		int[] run = null;
		for (int y = 0; y < bitmap.getHeight(); y++) {
			if (bitmap.getPixel((int)Math.round(x), y) == color) {
				run = run == null ? new int[] { y, y } : new int[] { run[0], y };
			}
		}
		return run;
	}

	/** Whether the colour is at (x, y) or a row above or below. */
	private static boolean near(Bitmap bitmap, double x, double y, int color) {
		// Looks at the rounded row and at one row on either side of it, allowing for a pixel of
		// rounding in where a line lands.
		for (int row = (int)Math.round(y) - 1; row <= (int)Math.round(y) + 1; row++) {
			if (bitmap.getPixel((int)Math.round(x), row) == color) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void indicatorDrawsAsColumnsAreaOrLineFromTheZeroLine() {
		ForceIndexIndicator force = new ForceIndexIndicator();
		force.setBrush(new SolidColorBrush(RED));
		force.setOutline(new SolidColorBrush(RED));
		DataChartView chart = chart(force);
		FinancialIndicatorImplementation model = (FinancialIndicatorImplementation)force.getImplementation();
		SeriesView view = model.getView();
		double[] values = values(force);
		// The same chart is redrawn for each display type, and the zero line is scaled again after
		// every draw.
		for (IndicatorDisplayType type : IndicatorDisplayType.values()) {
			force.setDisplayType(type);
			Bitmap bitmap = draw(chart);
			double zero = model.getScaledY(0, view);
			// 600, -300 and 1200 on days 1 to 3
			for (int i = 1; i < 4; i++) {
				// Screen y grows downward, so for columns and area the red run stretches from the
				// smaller y to the larger of the value and the zero line. A line covers only the
				// value's own y.
				int[] run = run(bitmap, model.getScaledX(i, view), RED);
				double y = model.getScaledY(values[i], view);
				boolean line = type == IndicatorDisplayType.LINE;
				// a line 2 pixels wide, steep at the sharp turns, spans a few rows
				assertEquals(type + " top on day " + i, line ? y : Math.min(y, zero), run[0], 4);
				assertEquals(type + " bottom on day " + i, line ? y : Math.max(y, zero), run[1], 4);
			}
		}
	}

	@Test
	public void bollingerBandsDrawTheAverageBetweenTheFilledBands() {
		BollingerBandsOverlay bands = new BollingerBandsOverlay();
		bands.setPeriod(2);
		bands.setBrush(new SolidColorBrush(GREEN));
		bands.setOutline(new SolidColorBrush(BLUE));
		Bitmap bitmap = draw(chart(bands));
		BollingerBandsOverlayImplementation model = (BollingerBandsOverlayImplementation)bands.getImplementation();
		SeriesView view = model.getView();
		// Day 1 is where the bands are 8.5 and 14.5 and the average is 11.5.
		double x = model.getScaledX(1, view);
		int[] fill = run(bitmap, x, GREEN);
		int[] lines = run(bitmap, x, BLUE);
		double upper = model.getScaledY(14.5, view);
		double lower = model.getScaledY(8.5, view);
		// The blue run at that x reaches from the upper band's line down to the lower band's line.
		assertEquals(upper, lines[0], 2);
		assertEquals(lower, lines[1], 2);
		// the lines, 2 pixels wide, cover the fill's edges
		assertEquals(upper, fill[0], 4);
		assertEquals(lower, fill[1], 4);
		double middle = model.getScaledY(11.5, view);
		// The blue average line lies inside the fill, while the point halfway between the upper
		// band and the average shows the green fill.
		assertTrue(near(bitmap, x, middle, BLUE));
		assertTrue(near(bitmap, x, (upper + middle) / 2, GREEN));
		// The bands must lie more than 50 px apart, so the middle and quarter points checked above
		// fall well inside the fill.
		assertTrue(lower - upper > 50);
	}
}
