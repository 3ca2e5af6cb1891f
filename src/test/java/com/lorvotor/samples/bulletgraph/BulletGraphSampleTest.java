package com.lorvotor.samples.bulletgraph;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorvotor.controls.BulletGraphView;
import com.lorvotor.samplesbrowser.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The sample opened from the app's drawer: its white value bar and target mark lie where the
 * values put them on the grey ranges, and a tap moves them to the first preset.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class BulletGraphSampleTest {

	private static Bitmap draw(View view) {
		shadowOf(Looper.getMainLooper()).idle();
		View root = view.getRootView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static BulletGraphView find(View view) {
		if (view instanceof BulletGraphView) {
			return (BulletGraphView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				BulletGraphView found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The first and last x of each stretch of the colour in row y between from and to. */
	private static List<int[]> runs(Bitmap bitmap, int y, int from, int to, int color) {
		List<int[]> runs = new ArrayList<>();
		for (int x = from; x <= to; x++) {
			if (bitmap.getPixel(x, y) == color) {
				if (x == from || bitmap.getPixel(x - 1, y) != color) {
					runs.add(new int[] { x, x });
				}
				runs.get(runs.size() - 1)[1] = x;
			}
		}
		return runs;
	}

	@Test
	public void theBarsLieAtTheValuesAndATapMovesThemToTheFirstPreset() {
		View decor = Robolectric.buildActivity(com.lorvotor.samplesbrowser.MainActivity.class).setup().visible().get().getWindow().getDecorView();
		ListView list = (ListView) decor.findViewById(R.id.left_drawer);
		int position = 0;
		while (!"BulletGraphAnimationSample".equals(list.getItemAtPosition(position))) {
			position++;
		}
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		BulletGraphView graph = find(decor);
		Bitmap bitmap = draw(graph);
		int[] at = new int[2];
		graph.getLocationInWindow(at);
		int from = at[0];
		int to = at[0] + graph.getWidth() - 1;

		// The dark grey range, 60 to 100, gives the rows of the scale; the first row gives its ends.
		int top = -1;
		int bottom = -1;
		for (int y = at[1]; y < at[1] + graph.getHeight(); y++) {
			if (!runs(bitmap, y, from, to, Color.DKGRAY).isEmpty()) {
				top = top < 0 ? y : top;
				bottom = y;
			}
		}
		int left = runs(bitmap, top + 1, from, to, Color.LTGRAY).get(0)[0];
		int right = runs(bitmap, top + 1, from, to, Color.DKGRAY).get(0)[1];
		double width = right - left;
		int middle = (top + bottom) / 2;

		// Across the middle of the scale: the value bar from the scale's start, then the target mark.
		List<int[]> white = runs(bitmap, middle, left, right, Color.WHITE);
		assertEquals(2, white.size());
		assertEquals(left, white.get(0)[0], 2);
		assertEquals(left + 0.4 * width, white.get(0)[1], 2);
		assertEquals(left + 0.6 * width, (white.get(1)[0] + white.get(1)[1]) / 2.0, 2);

		// The first preset: a scale from 40 at the left to 20 at the right, the value 25 and the
		// target 35, reached over the sample's transition of 1000 ms.
		graph.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		white = runs(draw(graph), middle, left, right, Color.WHITE);
		assertEquals(2, white.size());
		assertEquals(right - 0.75 * width, (white.get(0)[0] + white.get(0)[1]) / 2.0, 2);
		assertEquals(right - 0.25 * width, white.get(1)[0], 2);
		assertEquals(right, white.get(1)[1], 2);
	}
}
