package com.lorvotor.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotor.data.CategoryDataItem;
import com.lorvotor.data.CategoryDataList;
import com.lorvotor.graphics.BrushPalette;
import com.lorvotor.graphics.SolidColorBrush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The pie's rules on an 800 by 600 chart, whose pie has its centre at (400, 300) and a radius of
 * 0.9 times 300: small values grouped into the others slice, labels inside or outside the slices
 * with their leader lines, and the offset of an exploded slice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class PieChartRulesTest {
	private static final int[] COLORS = { 0xFF0000FF, 0xFF00FF00, 0xFFFF00FF, 0xFF00FFFF, 0xFFFFFF00 };
	private static final double RADIUS = 270;

	/** A pie of items labelled A, B, C ... with the values, in the solid colours. */
	private static PieChartView pie(double... values) {
		CategoryDataList data = new CategoryDataList();
		for (int i = 0; i < values.length; i++) {
			CategoryDataItem item = new CategoryDataItem();
			item.label = String.valueOf((char) ('A' + i));
			item.setValue(values[i]);
			data.add(item);
		}
		PieChartView pie = new PieChartView(RuntimeEnvironment.getApplication());
		pie.setDataSource(data);
		pie.setLabelMemberPath("label");
		pie.setValueMemberPath("Value");
		BrushPalette brushes = new BrushPalette();
		for (int color : COLORS) {
			brushes.getBrushes().add(new SolidColorBrush(color));
		}
		pie.setBrushes(brushes);
		return pie;
	}

	private static Bitmap draw(PieChartView pie) {
		pie.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		pie.layout(0, 0, 800, 600);
		Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		pie.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static int pixel(Bitmap bitmap, double x, double y) {
		return bitmap.getPixel((int) Math.round(x), (int) Math.round(y));
	}

	/** The pixel at radius from the pie's centre along angle, in degrees clockwise from 3 o'clock. */
	private static int around(Bitmap bitmap, double angle, double radius) {
		return pixel(bitmap, 400 + radius * Math.cos(Math.toRadians(angle)), 300 + radius * Math.sin(Math.toRadians(angle)));
	}

	/** The number of dark pixels, the label text's, in the rectangle. */
	private static int dark(Bitmap bitmap, Rect rect) {
		int count = 0;
		for (int x = (int) rect._left; x < rect._right; x++) {
			for (int y = (int) rect._top; y < rect._bottom; y++) {
				int color = bitmap.getPixel(x, y);
				count += Math.max(Color.red(color), Math.max(Color.green(color), Color.blue(color))) < 100 ? 1 : 0;
			}
		}
		return count;
	}

	private static String labels(PieChartView pie) {
		StringBuilder labels = new StringBuilder();
		PieSliceVisualDataList slices = pie.exportVisualData().getSlices();
		for (int i = 0; i < slices.getCount(); i++) {
			labels.append(slices.inner[i].getLabel()).append(' ');
		}
		return labels.toString().trim();
	}

	@Test
	public void notifiedChangesOfTheDataSourceShowInThePieAndItsLegend() {
		PieChartView pie = pie(50, 30, 20);
		ItemLegendView legend = new ItemLegendView(RuntimeEnvironment.getApplication());
		pie.setLegend(legend);
		CategoryDataList data = (CategoryDataList) pie.getDataSource();
		draw(pie);
		CategoryDataItem item = new CategoryDataItem();
		item.label = "D";
		item.setValue(40);
		data.add(item);
		pie.notifyInsertItem(data, 3, item);
		assertEquals("A B C D / A B C D", shown(pie, legend));
		pie.notifyRemoveItem(data, 0, data.remove(0));
		assertEquals("B C D / B C D", shown(pie, legend));
		CategoryDataItem other = new CategoryDataItem();
		other.label = "E";
		other.setValue(10);
		pie.notifySetItem(data, 0, data.set(0, other), other);
		assertEquals("E C D / E C D", shown(pie, legend));
		data.clear();
		pie.notifyClearItems(data);
		assertEquals(" / ", shown(pie, legend));
	}

	@Test
	public void aCustomLegendContainerTakesOverTheItemsTheLegendShows() {
		PieChartView pie = pie(50, 30, 20);
		ItemLegendView legend = new ItemLegendView(RuntimeEnvironment.getApplication());
		pie.setLegend(legend);
		assertEquals("A B C / A B C", shown(pie, legend));
		legend.setCustomContainer(new CustomLegendContainer() {
			@Override
			public ViewGroup provideContainer(ViewGroup existingContainer, LegendSettings settings) {
				return new LinearLayout(RuntimeEnvironment.getApplication());
			}
		});
		assertEquals("A B C / A B C", shown(pie, legend));
	}

	/** The slices' labels and the legend's, after a frame. */
	private static String shown(PieChartView pie, ItemLegendView legend) {
		shadowOf(Looper.getMainLooper()).idle();
		draw(pie);
		return labels(pie) + " / " + legend(legend);
	}

	/** The labels the legend shows, in order. */
	private static String legend(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder labels = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			labels.append(' ').append(legend(((ViewGroup) view).getChildAt(i)));
		}
		return labels.toString().trim();
	}

	@Test
	public void valuesAtOrBelowTheThresholdMakeTheLastSliceAndNonPositiveValuesNone() {
		// Of the total 100, 2 and 1 are at most 3 percent: one slice of 3, from 349.2 to 360
		// degrees, after A (180), B (108) and C (61.2).
		PieChartView pie = pie(50, 30, 17, 2, 1, 0, -4);
		Bitmap bitmap = draw(pie);
		assertEquals("A B C Others", labels(pie));
		assertEquals("Others", pie.exportVisualData().getOthersSlice().getLabel());
		assertEquals(COLORS[2], around(bitmap, 347, 200));
		assertEquals(COLORS[3], around(bitmap, 351, 200));
		assertEquals(COLORS[3], around(bitmap, 358, 200));

		// As a number the threshold takes a value equal to it: 17, 2 and 1 make 20, from 288.
		pie.setOthersCategoryType(OthersCategoryType.NUMBER);
		pie.setOthersCategoryThreshold(17);
		bitmap = draw(pie);
		assertEquals("A B Others", labels(pie));
		assertEquals(COLORS[1], around(bitmap, 286, 200));
		assertEquals(COLORS[2], around(bitmap, 290, 200));

		// A threshold of 0 groups no value: 0 and -4 make no others slice of their own.
		pie.setOthersCategoryThreshold(0);
		assertEquals("A B C D E", labels(pie));
	}

	@Test
	public void labelsSitHalfwayOutInTheirSliceOrOutsideApartOnLeaderLines() {
		// A from 0 to 324 degrees and ten slices of 3.6 degrees after it, too close for their
		// labels to lie side by side where their angles put them.
		PieChartView pie = pie(90, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1);
		pie.setOthersCategoryThreshold(0);
		com.lorvotor.graphics.Style style = new com.lorvotor.graphics.Style();
		style.setStroke(new SolidColorBrush(Color.RED));
		style.setStrokeThickness(3);
		pie.setLeaderLineStyle(style);

		// Centred labels: A's halfway out along its middle, 162 degrees; a label wider than its
		// slice is not drawn.
		Bitmap bitmap = draw(pie);
		PieSliceVisualDataList slices = pie.exportVisualData().getSlices();
		Rect a = slices.inner[0].getLabelBounds();
		assertEquals(400 + RADIUS / 2 * Math.cos(Math.toRadians(162)), a._left + a._width / 2, 0.5);
		assertEquals(300 + RADIUS / 2 * Math.sin(Math.toRadians(162)), a._top + a._height / 2, 0.5);
		assertTrue(dark(bitmap, a) > 0);
		assertEquals(0, dark(bitmap, slices.inner[1].getLabelBounds()));

		// Outside: every label clear of the pie, none over another, those of the right half
		// starting right of the centre, and each one's leader line running out from the rim
		// towards the label's near edge.
		pie.setLabelsPosition(LabelsPosition.OUTSIDEEND);
		bitmap = draw(pie);
		slices = pie.exportVisualData().getSlices();
		for (int i = 0; i < slices.getCount(); i++) {
			Rect label = slices.inner[i].getLabelBounds();
			double nearX = Math.max(label._left, Math.min(400, label._right));
			double nearY = Math.max(label._top, Math.min(300, label._bottom));
			assertTrue(Math.hypot(nearX - 400, nearY - 300) >= RADIUS);
			for (int j = 0; j < i; j++) {
				assertFalse(i + " over " + j, label.intersectsWith(slices.inner[j].getLabelBounds()));
			}
			double angle = i == 0 ? 162 : 324 + 3.6 * i - 1.8;
			assertTrue(i == 0 || label._left >= 400);
			double rimX = 400 + RADIUS * Math.cos(Math.toRadians(angle));
			double rimY = 300 + RADIUS * Math.sin(Math.toRadians(angle));
			double edgeX = i == 0 ? label._right : label._left;
			double edgeY = label._top + label._height / 2;
			// The line stops short of the label by the leader line margin, 6 dp.
			double length = Math.hypot(edgeX - rimX, edgeY - rimY);
			for (double along : new double[] { 3, length - 15 }) {
				int line = pixel(bitmap, rimX + along * (edgeX - rimX) / length, rimY + along * (edgeY - rimY) / length);
				assertTrue("line " + i, Color.red(line) > 200 && Color.green(line) < 80 && Color.blue(line) < 80);
			}
		}

		// A curved leader line also runs from the rim to the label.
		pie.setLeaderLineType(LeaderLineType.SPLINE);
		bitmap = draw(pie);
		Rect label = pie.exportVisualData().getSlices().inner[0].getLabelBounds();
		int red = 0;
		for (double x = label._right; x < 400 + RADIUS * Math.cos(Math.toRadians(162)); x++) {
			for (double y = 300 + RADIUS * Math.sin(Math.toRadians(162)); y < label._bottom; y++) {
				red += pixel(bitmap, x, y) == Color.RED ? 1 : 0;
			}
		}
		assertTrue(red > 10);
	}

	@Test
	public void anExplodedSliceMovesOutAlongItsMiddleByItsShareOfTheRadius() {
		// Four quarters; the first, from 0 to 90 degrees, moved out along 45 degrees.
		PieChartView pie = pie(25, 25, 25, 25);
		pie.explodeSlice(0);
		pie.setExplodedRadius(0.3);
		draw(pie);
		double[] offset = offset(pie);
		assertEquals(0.3 * RADIUS * Math.cos(Math.toRadians(45)), offset[0], 0.01);
		assertEquals(0.3 * RADIUS * Math.sin(Math.toRadians(45)), offset[1], 0.01);

		// At most the whole radius; not at all while explosion is not allowed, or once the slice
		// is put back.
		pie.setExplodedRadius(2);
		offset = offset(pie);
		assertEquals(RADIUS * Math.cos(Math.toRadians(45)), offset[0], 0.01);
		pie.setAllowSliceExplosion(false);
		assertEquals(0, offset(pie)[0], 0.01);
		pie.setAllowSliceExplosion(true);
		pie.unexplodeSlice(0);
		assertEquals(0, offset(pie)[0], 0.01);
	}

	/** How far the first slice's outline starts from where it starts unexploded, (670, 300). */
	private static double[] offset(PieChartView pie) {
		PathGeometryData path = (PathGeometryData) pie.exportVisualData().getSlices().inner[0].getSlicePath().getData().inner[0];
		Point start = path.getFigures().inner[0].getStartPoint();
		return new double[] { start.getX() - (400 + RADIUS), start.getY() - 300 };
	}
}
