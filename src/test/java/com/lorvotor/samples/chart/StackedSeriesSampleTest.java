/*
 * Opens the stacked series sample through the drawer, renders the whole window into a bitmap and
 * reads chart pixels at positions worked out from each chart's viewport and numeric axis. Pixel
 * reads add the chart's window offset, because the bitmap spans the root view. Touch events and
 * viewport rectangles stay in the chart's own coordinates.
 */
package com.lorvotor.samples.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorvotor.controls.DataChartView;
import com.lorvotor.controls.HorizontalStackedSeriesBase;
import com.lorvotor.controls.NumericAxisBase;
import com.lorvotor.controls.VerticalStackedSeriesBase;
import com.lorvotor.graphics.Rect;
import com.lorvotor.samplesbrowser.MainActivity;
import com.lorvotor.samplesbrowser.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The sample opened from the app's drawer draws both charts: in the first year (20 of 195 at the
 * bottom, 10 at the top) the stacked columns show their first fragment at 10 and their last at 190
 * with nothing at 205, and the stacked 100 bars the same fragments at 5 and 97.5 percent. A drag
 * over the columns zooms them to the dragged rectangle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StackedSeriesSampleTest {

	/**
	 * Collects a chart without searching inside it, in child order. The tests take the first chart
	 * found as the columns and the second as the bars.
	 */
	private static void find(View view, List<DataChartView> charts) {
		if (view instanceof DataChartView) {
			charts.add((DataChartView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				find(((ViewGroup) view).getChildAt(i), charts);
			}
		}
	}

	/** The pixel of the chart at a value on the numeric axis, a fraction of the way along the category axis. */
	private static int pixel(Bitmap bitmap, DataChartView chart, NumericAxisBase axis, boolean bars, double along, double value) {
		int[] at = new int[2];
		chart.getLocationInWindow(at);
		Rect viewport = chart.getViewportRect();
		// Places the value linearly between the axis' actual minimum and maximum, so a value
		// midway gives 0.5, the viewport's middle.
		double ratio = (value - axis.getActualMinimumValue()) / (axis.getActualMaximumValue() - axis.getActualMinimumValue());
		double x = viewport.getLeft() + (bars ? ratio : along) * viewport.getWidth();
		// Y is measured up from the viewport's bottom, because screen y grows downward.
		double y = viewport.getBottom() - (bars ? along : ratio) * viewport.getHeight();
		return bitmap.getPixel(at[0] + (int) x, at[1] + (int) y);
	}

	/** Opens the sample from the app's drawer as a tap would, and returns the drawn window's root. */
	private static View open() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		ListView list = (ListView) activity.findViewById(R.id.left_drawer);
		int position = 0;
		while (!"StackedSeriesSample".equals(list.getItemAtPosition(position))) {
			position++;
		}
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getWindow().getDecorView().getRootView();
	}

	private static Bitmap draw(View root) {
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void theSampleDrawsTheStackedColumnsAndTheStacked100Bars() {
		View root = open();
		Bitmap bitmap = draw(root);
		List<DataChartView> charts = new ArrayList<>();
		find(root, charts);
		assertEquals(2, charts.size());

		// Both charts take their fragments' colours from the same palette.
		NumericAxisBase columns = ((HorizontalStackedSeriesBase) charts.get(0).getSeriesAt(0)).getYAxis();
		// At 1/6 of the category axis, the middle of its first third, 10 lies inside the first
		// fragment, 0 to 20, and 190 inside the last, 185 to 195. The value 205 is above the
		// stack's top of 195.
		int first = pixel(bitmap, charts.get(0), columns, false, 1 / 6.0, 10);
		int last = pixel(bitmap, charts.get(0), columns, false, 1 / 6.0, 190);
		assertNotEquals(Color.WHITE, first);
		assertNotEquals(Color.WHITE, last);
		assertNotEquals(first, last);
		assertEquals(Color.WHITE, pixel(bitmap, charts.get(0), columns, false, 1 / 6.0, 205));
		NumericAxisBase bars = ((VerticalStackedSeriesBase) charts.get(1).getSeriesAt(0)).getXAxis();
		// On the 100 percent bars the same points fall at 10/195 and 190/195 of the whole, near 5
		// and 97.5 percent.
		assertEquals(first, pixel(bitmap, charts.get(1), bars, true, 1 / 6.0, 5));
		assertEquals(last, pixel(bitmap, charts.get(1), bars, true, 1 / 6.0, 97.5));
	}

	private static void touch(View chart, int action, double x, double y) {
		// The event times are left at 0, and x and y are in the chart's own coordinates.
		chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (float) x, (float) y, 0));
	}

	private static void assertRect(double left, double top, double width, double height, Rect rect) {
		assertEquals(left, rect.getLeft(), 1e-6);
		assertEquals(top, rect.getTop(), 1e-6);
		assertEquals(width, rect.getWidth(), 1e-6);
		assertEquals(height, rect.getHeight(), 1e-6);
	}

	@Test
	public void aDragOverTheColumnsShowsTheDraggedRectangleAndZoomsToItOnRelease() {
		View root = open();
		List<DataChartView> charts = new ArrayList<>();
		find(root, charts);
		DataChartView chart = charts.get(0);
		Bitmap before = draw(root);
		Rect viewport = chart.getViewportRect();
		// The drag spans the middle half of the viewport's width and the band from 1/5 to 3/5 of
		// its height. In fractions of the viewport, that is left 0.25, top 0.2, width 0.5 and
		// height 0.4.
		double left = viewport.getLeft() + viewport.getWidth() / 4;
		double top = viewport.getTop() + viewport.getHeight() / 5;
		double right = viewport.getLeft() + viewport.getWidth() * 3 / 4;
		double bottom = viewport.getTop() + viewport.getHeight() * 3 / 5;
		int[] at = new int[2];
		chart.getLocationInWindow(at);
		// This pixel sits on the rectangle's left edge halfway down and is read before the drag,
		// so a change there shows the preview being drawn.
		int edge = before.getPixel(at[0] + (int) left, at[1] + (int) ((top + bottom) / 2));

		touch(chart, MotionEvent.ACTION_DOWN, left, top);
		touch(chart, MotionEvent.ACTION_MOVE, right, bottom);
		assertRect(0.25, 0.2, 0.5, 0.4, chart.getPreviewRect());
		assertNotEquals(edge, draw(root).getPixel(at[0] + (int) left, at[1] + (int) ((top + bottom) / 2)));
		// While dragging, the window stays the full 0 to 1 range. On release it takes the
		// preview's rectangle, and the preview empties.
		assertRect(0, 0, 1, 1, chart.getWindowRect());
		touch(chart, MotionEvent.ACTION_UP, right, bottom);
		assertRect(0.25, 0.2, 0.5, 0.4, chart.getWindowRect());
		assertTrue(chart.getPreviewRect().getIsEmpty());
	}
}
