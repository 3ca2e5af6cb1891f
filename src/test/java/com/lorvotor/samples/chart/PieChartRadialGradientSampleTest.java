package com.lorvotor.samples.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotor.controls.ItemLegendView;
import com.lorvotor.controls.PieChartView;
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
 * The sample opened from the app's drawer: five slices sized by the values 30, 20, 25, 15 and 10,
 * clockwise from 3 o'clock, each in its gradient, East moved out; the legend lists the items in
 * their colours; a tap on a slice moves it out and selects it, a second tap puts it back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class PieChartRadialGradientSampleTest {
	/** Each slice's two gradient colours, in the sample's palette order. */
	private static final int[][] PALETTE = {
		{ 0xFF50a8be, 0xFF357686 }, { 0xFFfc6754, 0xFFe45340 }, { 0xFFedb22c, 0xFFfec33c },
		{ 0xFF3c6399, 0xFF264f88 }, { 0xFF91af49, 0xFF809d38 } };
	/** Slice ends in degrees: the running totals of the values, out of 100, times 3.6. */
	private static final double[] ENDS = { 0, 108, 180, 270, 324, 360 };

	private static Bitmap draw(View view) {
		shadowOf(Looper.getMainLooper()).idle();
		View root = view.getRootView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				find(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
		return found;
	}

	/** The slice whose gradient the colour lies between, or -1 for white and anything else. */
	private static int slice(int color) {
		for (int i = 0; i < PALETTE.length; i++) {
			boolean between = true;
			for (int shift = 0; shift <= 16; shift += 8) {
				int a = (PALETTE[i][0] >> shift) & 0xFF;
				int b = (PALETTE[i][1] >> shift) & 0xFF;
				int c = (color >> shift) & 0xFF;
				between &= c >= Math.min(a, b) - 2 && c <= Math.max(a, b) + 2;
			}
			if (between) {
				return i;
			}
		}
		return -1;
	}

	private static int at(Bitmap bitmap, double[] center, double angle, double radius) {
		double radians = Math.toRadians(angle);
		return slice(bitmap.getPixel((int) Math.round(center[0] + radius * Math.cos(radians)), (int) Math.round(center[1] + radius * Math.sin(radians))));
	}

	/** The centre moved by distance along angle. */
	private static double[] moved(double[] center, double angle, double distance) {
		double radians = Math.toRadians(angle);
		return new double[] { center[0] + distance * Math.cos(radians), center[1] + distance * Math.sin(radians) };
	}

	/** Slice i fills its angles around center, and its neighbours lie just past its ends. */
	private static void assertSlice(Bitmap bitmap, double[] center, double radius, int i) {
		for (double angle = ENDS[i] + 2; angle <= ENDS[i + 1] - 2; angle++) {
			assertEquals("slice " + i + " at " + angle, i, at(bitmap, center, angle, 0.8 * radius));
		}
		assertTrue(at(bitmap, center, ENDS[i] - 2, 0.8 * radius) != i);
		assertTrue(at(bitmap, center, ENDS[i + 1] + 2, 0.8 * radius) != i);
	}

	private static void tap(View view, double x, double y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, (float) x, (float) y, 0);
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, (float) x, (float) y, 0);
		view.dispatchTouchEvent(down);
		view.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
	}

	@Test
	public void theSlicesFollowTheValuesTheLegendListsThemAndATapTogglesASlice() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		ListView list = (ListView) activity.findViewById(R.id.left_drawer);
		int position = 0;
		while (!"PieChartRadialGradientSample".equals(list.getItemAtPosition(position))) {
			position++;
		}
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		View decor = activity.getWindow().getDecorView();
		PieChartView pie = find(decor, PieChartView.class, new ArrayList<>()).get(0);
		Bitmap bitmap = draw(pie);
		int[] at = new int[2];
		pie.getLocationInWindow(at);
		double[] center = { at[0] + pie.getWidth() / 2.0, at[1] + pie.getHeight() / 2.0 };
		double radius = Math.min(pie.getWidth(), pie.getHeight()) / 2.0 * 0.7;
		double[] exploded = moved(center, 144, 0.2 * radius);

		// Around the centre, and East around its own centre, moved out along its middle by 0.2 of
		// the radius, which leaves a gap at the pie's centre on that side.
		for (int i = 0; i < 5; i++) {
			assertSlice(bitmap, i == 1 ? exploded : center, radius, i);
		}
		assertEquals(-1, at(bitmap, center, 144, 0.1 * radius));

		// The legend over the top right corner: each item's label after a badge in its slice's
		// colours.
		ItemLegendView legend = find(decor, ItemLegendView.class, new ArrayList<>()).get(0);
		int[] legendAt = new int[2];
		legend.getLocationInWindow(legendAt);
		assertEquals(at[0] + pie.getWidth(), legendAt[0] + legend.getWidth(), 1);
		assertEquals(at[1], legendAt[1]);
		List<TextView> labels = find(legend, TextView.class, new ArrayList<>());
		String[] names = { "North", "East", "South", "West", "Central" };
		assertEquals(names.length, labels.size());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], labels.get(i).getText().toString());
			View badge = ((ViewGroup) labels.get(i).getParent().getParent()).getChildAt(0);
			int[] badgeAt = new int[2];
			badge.getLocationInWindow(badgeAt);
			assertEquals(names[i], i, slice(bitmap.getPixel(badgeAt[0] + badge.getWidth() / 2, badgeAt[1] + badge.getHeight() / 2)));
		}

		// A tap on North moves it out along its middle, 54 degrees, and selects it; a tap on it
		// where it now lies puts it back.
		double[] northOut = moved(center, 54, 0.2 * radius);
		tap(pie, center[0] - at[0] + 0.6 * radius * Math.cos(Math.toRadians(54)), center[1] - at[1] + 0.6 * radius * Math.sin(Math.toRadians(54)));
		bitmap = draw(pie);
		assertTrue(pie.isSliceExploded(0));
		assertTrue(pie.isSliceSelected(0));
		assertEquals(-1, at(bitmap, center, 54, 0.1 * radius));
		assertSlice(bitmap, northOut, radius, 0);
		tap(pie, northOut[0] - at[0] + 0.6 * radius * Math.cos(Math.toRadians(54)), northOut[1] - at[1] + 0.6 * radius * Math.sin(Math.toRadians(54)));
		bitmap = draw(pie);
		assertFalse(pie.isSliceExploded(0));
		assertFalse(pie.isSliceSelected(0));
		assertSlice(bitmap, center, radius, 0);
		assertEquals(0, at(bitmap, center, 54, 0.1 * radius));
	}
}
