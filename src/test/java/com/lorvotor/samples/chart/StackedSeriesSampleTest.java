package com.lorvotor.samples.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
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
 * with nothing at 205, and the stacked 100 bars the same fragments at 5 and 97.5 percent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StackedSeriesSampleTest {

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
		double ratio = (value - axis.getActualMinimumValue()) / (axis.getActualMaximumValue() - axis.getActualMinimumValue());
		double x = viewport.getLeft() + (bars ? ratio : along) * viewport.getWidth();
		double y = viewport.getBottom() - (bars ? along : ratio) * viewport.getHeight();
		return bitmap.getPixel(at[0] + (int) x, at[1] + (int) y);
	}

	@Test
	public void theSampleDrawsTheStackedColumnsAndTheStacked100Bars() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		ListView list = (ListView) activity.findViewById(R.id.left_drawer);
		int position = 0;
		while (!"StackedSeriesSample".equals(list.getItemAtPosition(position))) {
			position++;
		}
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView().getRootView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		List<DataChartView> charts = new ArrayList<>();
		find(root, charts);
		assertEquals(2, charts.size());

		// Both charts take their fragments' colours from the same palette.
		NumericAxisBase columns = ((HorizontalStackedSeriesBase) charts.get(0).getSeriesAt(0)).getYAxis();
		int first = pixel(bitmap, charts.get(0), columns, false, 1 / 6.0, 10);
		int last = pixel(bitmap, charts.get(0), columns, false, 1 / 6.0, 190);
		assertNotEquals(Color.WHITE, first);
		assertNotEquals(Color.WHITE, last);
		assertNotEquals(first, last);
		assertEquals(Color.WHITE, pixel(bitmap, charts.get(0), columns, false, 1 / 6.0, 205));
		NumericAxisBase bars = ((VerticalStackedSeriesBase) charts.get(1).getSeriesAt(0)).getXAxis();
		assertEquals(first, pixel(bitmap, charts.get(1), bars, true, 1 / 6.0, 5));
		assertEquals(last, pixel(bitmap, charts.get(1), bars, true, 1 / 6.0, 97.5));
	}
}
