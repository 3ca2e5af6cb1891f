/*
 * Tests for legends, the tooltip layer, trend lines, pointer events and surface gestures, run on
 * charts built in a Robolectric activity. Each test builds a DataChartView with a category x axis
 * and a numeric y axis, using chart() for stacked series or indicatorChart() for financial
 * indicators. It draws frames by idling the main looper and rendering the decor view into a
 * bitmap, then sends MotionEvents straight to the chart. It then checks window and preview rects,
 * the crosshair, listener logs, legend views or tooltip texts. The pixel helpers read the chart
 * and yAxis fields, so they only work after a chart is built and drawn.
 */
package com.lorvotor.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotor.data.FinancialDataItem;
import com.lorvotor.data.FinancialDataList;
import com.lorvotor.data.StackData;
import com.lorvotor.data.StackDataItem;
import com.lorvotor.graphics.Rect;
import com.lorvotor.graphics.SolidColorBrush;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Legends, the category tooltip layer, trend lines, the chart events and the surface interaction
 * (pan, pinch, the crosshair, synced windows), on charts of StackData laid out in an activity and
 * touched as a finger would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class ChartLayersTest {
	/**
	 * Made visible so its decor view gets laid out and drawn. JUnit creates a new test instance
	 * for each test, so each test starts with a fresh activity, data and layout.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
	/**
	 * One source feeds both the category axis and the series in chart(), so categories and items
	 * line up one to one.
	 */
	private final StackData data = new StackData();
	/**
	 * Holds the chart and any legends, stacked vertically. A legend added at index 0 sits above
	 * the chart.
	 */
	private final LinearLayout layout = new LinearLayout(activity);
	/**
	 * Set by chart() or indicatorChart() and read by touch(), categoryCenter(), valuePixel() and
	 * itemX(). Building a second chart replaces this reference but leaves the first chart in the
	 * layout.
	 */
	private DataChartView chart;
	/**
	 * Read by valuePixel() for the axis's actual range, so it must belong to the chart being
	 * measured.
	 */
	private NumericYAxis yAxis;

	/** An 800 by 600 chart of series over StackData's first count values, in the activity. */
	private List<StackedFragmentSeries> chart(HorizontalStackedSeriesBase series, int count) {
		// A null legend is still passed to setLegend, so the series ends up with no legend.
		return chart(series, count, null);
	}

	/** The chart, with legend set on series before the series is added to it. */
	private List<StackedFragmentSeries> chart(HorizontalStackedSeriesBase series, int count, LegendView legend) {
		// A new chart and new axes on every call. Calling again adds a second chart to the same
		// layout, which the sync test relies on.
		chart = new DataChartView(activity);
		CategoryXAxis xAxis = new CategoryXAxis();
		xAxis.setDataSource(data);
		xAxis.setLabel("label");
		yAxis = new NumericYAxis();
		chart.addAxis(xAxis);
		chart.addAxis(yAxis);
		series.setXAxis(xAxis);
		series.setYAxis(yAxis);
		series.setDataSource(data);
		List<StackedFragmentSeries> fragments = new ArrayList<StackedFragmentSeries>();
		// Fragment i reads member "value" + i and is titled "Value " + i; a count of 3 gives
		// value1 to value3 in that order.
		for (int i = 1; i <= count; i++) {
			StackedFragmentSeries fragment = new StackedFragmentSeries();
			fragment.setValueMemberPath("value" + i);
			fragment.setTitle("Value " + i);
			series.addSeries(fragment);
			fragments.add(fragment);
		}
		// Set only after all fragments are added, so the legend is given every fragment.
		series.setLegend(legend);
		chart.addSeries(series);
		layout.setOrientation(LinearLayout.VERTICAL);
		// A fixed 800 by 600 pixel size keeps the viewport the same from run to run. Setting the
		// content view again on a later call reuses the same layout.
		layout.addView(chart, new LinearLayout.LayoutParams(800, 600));
		activity.setContentView(layout);
		return fragments;
	}

	/** Lays the window out and draws it twice, as two frames would. */
	private Bitmap draw() {
		return draw(2);
	}

	private Bitmap draw(int frames) {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = null;
		for (int i = 0; i < frames; i++) {
			// Runs pending main-thread work, such as layout passes and posted updates, before the
			// frame. createBitmap throws on a zero width or height, so the window must be laid out
			// by this point.
			shadowOf(Looper.getMainLooper()).idle();
			bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
		}
		// Only the last frame's bitmap is returned; with zero frames the result is null.
		return bitmap;
	}

	private void touch(int action, double x, double y) {
		// Coordinates are in the chart's own space, because the event goes straight to the chart
		// and not through the window. Down time and event time are both 0.
		chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (float)x, (float)y, 0));
	}

	/** Two fingers: the first at (x1, y1), the second at (x2, y2). */
	private void touch(int action, double x1, double y1, double x2, double y2) {
		// Pointer ids 0 and 1 let the chart tell the fingers apart between events; pointer 0 is
		// the first finger.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = (float)(i == 0 ? x1 : x2);
			coords[i].y = (float)(i == 0 ? y1 : y2);
		}
		// Two pointers, no meta or button state, a precision of 1 and a touchscreen source, so the
		// event reads as two fingers on the screen.
		chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
	}

	/** A finger pressed at (x1, y1), moved to (x2, y2) and lifted there. */
	private void drag(double x1, double y1, double x2, double y2) {
		// Only one move event, so the whole travel arrives in a single step.
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** Two fingers pressed from apart on either side of (x, y), spread to to apart and lifted. */
	private void pinch(double x, double y, double from, double to) {
		// Puts pointer index 1 in the action's index bits, so POINTER_DOWN and POINTER_UP name the
		// second finger; with the shift of 8 this is 256.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		// The first finger goes down alone and lifts last, as a real pinch does. Each finger sits
		// from pixels off the centre, so pinch(x, y, 50, 100) spreads a 100 pixel gap to 200 and
		// doubles it.
		touch(MotionEvent.ACTION_DOWN, x - from, y);
		touch(MotionEvent.ACTION_POINTER_DOWN | second, x - from, y, x + from, y);
		touch(MotionEvent.ACTION_MOVE, x - to, y, x + to, y);
		touch(MotionEvent.ACTION_POINTER_UP | second, x - to, y, x + to, y);
		touch(MotionEvent.ACTION_UP, x - to, y);
	}

	/**
	 * A tolerance of 1e-6 suits both window fractions and pixel rects.
	 */
	private static void assertRect(double left, double top, double width, double height, Rect rect) {
		assertEquals(left, rect.getLeft(), 1e-6);
		assertEquals(top, rect.getTop(), 1e-6);
		assertEquals(width, rect.getWidth(), 1e-6);
		assertEquals(height, rect.getHeight(), 1e-6);
	}

	/** The x of the centre of category index in the chart's grid area. */
	private double categoryCenter(int index, int count) {
		Rect viewport = chart.getViewportRect();
		// Splits the viewport width into count equal slots and takes the middle of one. With a
		// width of 300 and a count of 3, index 1 falls at left + 150. This only holds in the full
		// window.
		return viewport.getLeft() + (index + 0.5) * viewport.getWidth() / count;
	}

	/** The pixel of value on the numeric axis. */
	private double valuePixel(double value) {
		Rect viewport = chart.getViewportRect();
		// Maps the actual minimum to the bottom and the maximum to the top, since pixel y grows
		// downward. With a range of 0 to 250 over 500 pixels, the value 100 sits 200 pixels above
		// the bottom. This assumes an axis that is not inverted and an unzoomed window.
		return viewport.getBottom() - (value - yAxis.getActualMinimumValue()) / (yAxis.getActualMaximumValue() - yAxis.getActualMinimumValue()) * viewport.getHeight();
	}

	/** The shown views of the type in the tree of view. */
	private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
		// Skips hidden or gone views together with their whole subtree, so texts left in a hidden
		// legend are not counted.
		if (view.getVisibility() != View.VISIBLE) {
			return found;
		}
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
				// Depth-first and parent before child, so the list follows the tree order. The
				// legend and tooltip checks depend on that order.
				find(((ViewGroup)view).getChildAt(i), type, found);
			}
		}
		return found;
	}

	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		for (TextView text : find(view, TextView.class, new ArrayList<TextView>())) {
			texts.add(text.getText().toString());
		}
		return texts;
	}

	/** The titles the legend shows; each with a badge in the brush of its fragment. */
	private static List<String> entries(LegendView legend, List<StackedFragmentSeries> fragments) {
		// Badge i is paired with fragment i, so the legend must show one badge per fragment, in
		// fragment order.
		List<CustomRenderingView> badges = find(legend, CustomRenderingView.class, new ArrayList<CustomRenderingView>());
		for (int i = 0; i < badges.size(); i++) {
			View badge = badges.get(i);
			Bitmap bitmap = Bitmap.createBitmap(badge.getWidth(), badge.getHeight(), Bitmap.Config.ARGB_8888);
			badge.draw(new Canvas(bitmap));
			Brush brush = fragments.get(i).getImplementation().getVisualSeriesLink().getActualBrush();
			// The badge's centre pixel must match the colour of the fragment's actual brush, after
			// conversion. The cast needs that brush to be a solid colour.
			assertEquals(((SolidColorBrush)APIConverters.convertBrush(brush)).getColor(), bitmap.getPixel(badge.getWidth() / 2, badge.getHeight() / 2));
		}
		// One text per badge: the legend may show no other labels.
		assertEquals(badges.size(), texts(legend).size());
		return texts(legend);
	}

	@Test
	public void aLegendListsEachFragmentWithABadgeOfItsBrushAndItsTitle() {
		StackedColumnSeries columns = new StackedColumnSeries();
		LegendView first = new LegendView(activity);
		List<StackedFragmentSeries> fragments = chart(columns, 3, first);
		// Added above the chart after chart() has already set the legend on the series.
		layout.addView(first, 0);
		// The first frame shows the entries in order.
		draw(1);
		assertEquals(Arrays.asList("Value 1", "Value 2", "Value 3"), entries(first, fragments));
		// Moved to another legend, with another brush for a fragment.
		LegendView second = new LegendView(activity);
		layout.addView(second, 0);
		// The series moves to the second legend, and the first must then show nothing.
		columns.setLegend(second);
		// Changed after the fragments already have brushes; entries() reads the actual brush, so
		// the badge must show the new green.
		fragments.get(1).setBrush(new SolidColorBrush(0xFF00C000));
		draw();
		assertEquals(Arrays.asList("Value 1", "Value 2", "Value 3"), entries(second, fragments));
		assertEquals(Arrays.asList(), texts(first));
	}

	/**
	 * An 800 by 600 chart in the activity of the indicators over three days whose high, low and
	 * close are all 20, 25 and 22.
	 */
	private void indicatorChart(FinancialIndicator... indicators) {
		FinancialDataList days = new FinancialDataList();
		double[] values = { 20, 25, 22 };
		for (int i = 0; i < values.length; i++) {
			FinancialDataItem day = new FinancialDataItem();
			day.label = "Day " + (i + 1);
			// Open, high, low and close are all equal, so the typical price, (high + low + close)
			// / 3, is the value itself.
			day.openValue = day.highValue = day.lowValue = day.closeValue = values[i];
			days.add(day);
		}
		chart = new DataChartView(activity);
		CategoryXAxis xAxis = new CategoryXAxis();
		xAxis.setDataSource(days);
		xAxis.setLabel("label");
		yAxis = new NumericYAxis();
		chart.addAxis(xAxis);
		chart.addAxis(yAxis);
		// Every indicator shares the same axes and the same days.
		for (FinancialIndicator indicator : indicators) {
			indicator.setXAxis(xAxis);
			indicator.setYAxis(yAxis);
			indicator.setOpenMemberPath("openValue");
			indicator.setHighMemberPath("highValue");
			indicator.setLowMemberPath("lowValue");
			indicator.setCloseMemberPath("closeValue");
			indicator.setVolumeMemberPath("volumeValue");
			indicator.setDataSource(days);
			chart.addSeries(indicator);
		}
		layout.addView(chart, new LinearLayout.LayoutParams(800, 600));
		activity.setContentView(layout);
	}

	/** The x of item index of three, on the category lines of the grid area. */
	private double itemX(int index) {
		Rect viewport = chart.getViewportRect();
		// Items sit on the category lines, not in slots: index 0 on the left edge, 2 on the right.
		// With a width of 700, item 1 is at left + 350.
		return viewport.getLeft() + index * viewport.getWidth() / 2;
	}

	@Test
	public void theTooltipLayerShowsTheTooltipOfEachSeriesAtTheTouchedCategory() {
		FinancialIndicator price = new TypicalPriceIndicator();
		FinancialIndicator force = new ForceIndexIndicator();
		indicatorChart(price, force);
		for (final String name : new String[] { "Price", "Force" }) {
			(name.equals("Price") ? price : force).setToolTip(new ChartToolTipAdapter(activity) {
				@Override
				public View getView(ChartDataContext data, View view, CustomContentUpdateInfo info) {
					// Reuses the TextView the base adapter builds and replaces its text with the
					// series name and the item label.
					TextView text = (TextView)super.getView(data, view, info);
					text.setText(name + ", " + ((FinancialDataItem)data.getItem()).label);
					return text;
				}
			});
		}
		chart.addSeries(new CategoryToolTipLayer());
		// Drawn first so the viewport has a size before the touch is placed.
		draw();
		double y = chart.getViewportRect().getTop() + 100;
		// 30 pixels left of item 1 but nearer to it than to item 0, so both tooltips should show
		// Day 2.
		touch(MotionEvent.ACTION_DOWN, itemX(1) - 30, y);
		View root = activity.getWindow().getDecorView();
		draw();
		List<TextView> shown = find(root, TextView.class, new ArrayList<TextView>());
		List<String> texts = texts(root);
		// The two tooltips are the last TextViews in tree order. The full list serves as the
		// failure message.
		assertEquals(texts.toString(), Arrays.asList("Price, Day 2", "Force, Day 2"), texts.subList(texts.size() - 2, texts.size()));
		// The box is centred on the item under the finger.
		View box = (View)shown.get(shown.size() - 1).getParent().getParent();
		int[] boxAt = new int[2];
		int[] chartAt = new int[2];
		box.getLocationOnScreen(boxAt);
		chart.getLocationOnScreen(chartAt);
		// Both positions are taken on screen, so the chart's offset in the window cancels out; a 2
		// pixel tolerance allows for rounding.
		assertEquals(chartAt[0] + itemX(1), boxAt[0] + box.getWidth() / 2.0, 2);
		touch(MotionEvent.ACTION_UP, itemX(1) - 30, y);
		draw();
		// Lifting the finger must remove the tooltips.
		assertTrue(texts(root).toString(), !texts(root).contains("Price, Day 2"));
	}

	@Test
	public void aLinearTrendLineRunsBetweenTheEndsOfTheLeastSquaresFit() {
		FinancialIndicator price = new TypicalPriceIndicator();
		price.setTrendLineType(TrendLineType.LINEARFIT);
		indicatorChart(price);
		draw();
		// The typical prices are 20, 25, 22 at items 1 to 3: the fit is 61/3 + x, so 21 1/3 at
		// the first item and 23 1/3 at the last.
		PointCollection trend = ((FinancialIndicatorImplementation)price.getImplementation()).getIndicatorView().getTrendLineManager().getTrendPolyline().getPoints();
		assertEquals(2, trend.getCount());
		assertEquals(itemX(0), trend.getItem(0).getX(), 1);
		assertEquals(valuePixel(64 / 3.0), trend.getItem(0).getY(), 0.5);
		// The far end allows 2 pixels, the near end 1.
		assertEquals(itemX(2), trend.getItem(1).getX(), 2);
		assertEquals(valuePixel(70 / 3.0), trend.getItem(1).getY(), 0.5);
	}

	@Test
	public void theTrendLineOfACategorySeriesRunsThroughTheCentresOfItsCategories() {
		StackedLineSeries lines = new StackedLineSeries();
		List<StackedFragmentSeries> fragments = chart(lines, 1);
		// Columns on the same axes put every item at the centre of its category.
		StackedColumnSeries columns = new StackedColumnSeries();
		columns.setXAxis(lines.getXAxis());
		columns.setYAxis(yAxis);
		columns.setDataSource(data);
		StackedFragmentSeries column = new StackedFragmentSeries();
		column.setValueMemberPath("value1");
		columns.addSeries(column);
		chart.addSeries(columns);
		AnchoredCategorySeriesImplementation line = fragments.get(0).getImplementation().getVisualSeriesLink();
		// The trend type is set on the fragment's visual implementation, not on the fragment.
		line.setTrendLineType(TrendLineType.LINEARFIT);
		draw();
		// value1 is 20, 25, 22, as in the test above.
		PointCollection trend = line.getAnchoredView().getTrendLineManager().getTrendPolyline().getPoints();
		assertEquals(2, trend.getCount());
		assertEquals(categoryCenter(0, 3), trend.getItem(0).getX(), 1);
		assertEquals(valuePixel(64 / 3.0), trend.getItem(0).getY(), 0.5);
		// Unlike itemX, the ends fall at the centres of the first and last slots.
		assertEquals(categoryCenter(2, 3), trend.getItem(1).getX(), 2);
		assertEquals(valuePixel(70 / 3.0), trend.getItem(1).getY(), 0.5);
	}

	@Test
	public void pressingMovingAndLiftingAFingerReachTheListenersWithTheSeriesAndItemUnderIt() {
		final StackedColumnSeries columns = new StackedColumnSeries();
		chart(columns, 2);
		final List<String> heard = new ArrayList<String>();
		chart.setOnSeriesPointerDownListener(new OnSeriesPointerDownListener() {
			public void onSeriesPointerDown(SeriesViewerBaseView view, DataChartMouseButtonEvent e) {
				heard.add("down " + (e.getSeries() == columns) + " " + ((StackDataItem)e.getItem()).label);
			}
		});
		chart.setOnSeriesPointerEnterListener(new OnSeriesPointerEnterListener() {
			public void onSeriesPointerEnter(SeriesViewerBaseView view, DataChartMouseEvent e) {
				heard.add("enter " + ((StackDataItem)e.getItem()).label);
			}
		});
		chart.setOnSeriesPointerMoveListener(new OnSeriesPointerMoveListener() {
			public void onSeriesPointerMove(SeriesViewerBaseView view, DataChartMouseEvent e) {
				heard.add("move " + ((StackDataItem)e.getItem()).label);
			}
		});
		chart.setOnSeriesPointerUpListener(new OnSeriesPointerUpListener() {
			public void onSeriesPointerUp(SeriesViewerBaseView view, DataChartMouseButtonEvent e) {
				heard.add("up " + ((StackDataItem)e.getItem()).label);
			}
		});
		chart.setOnSeriesPointerLeaveListener(new OnSeriesPointerLeaveListener() {
			public void onSeriesPointerLeave(SeriesViewerBaseView view, DataChartMouseEvent e) {
				heard.add("leave " + ((StackDataItem)e.getItem()).label);
			}
		});
		chart.setOnSeriesCursorMoveListener(new OnSeriesCursorMoveListener() {
			public void onSeriesCursorMove(SeriesViewerBaseView view, ChartCursorEvent e) {
				heard.add("cursor " + ((StackDataItem)e.getItem()).label);
			}
		});
		// Drawn first so that hit testing has visual items to find.
		draw();
		double y = valuePixel(10);
		// Presses the middle category, the second data item.
		touch(MotionEvent.ACTION_DOWN, categoryCenter(1, 3), y);
		// Between the columns the finger is over no series; then it moves onto the last column.
		touch(MotionEvent.ACTION_MOVE, (categoryCenter(1, 3) + categoryCenter(2, 3)) / 2, y);
		touch(MotionEvent.ACTION_MOVE, categoryCenter(2, 3), y);
		touch(MotionEvent.ACTION_UP, categoryCenter(2, 3), y);
		// A press gives enter and cursor before down. Moving into the gap gives a leave carrying
		// the item just left, while the cursor still reports it. Reaching the last column gives
		// enter, cursor and move, and lifting gives up and then leave.
		assertEquals(Arrays.asList("enter 2002", "cursor 2002", "down true 2002", "leave 2002", "cursor 2002", "enter 2003", "cursor 2003",
				"move 2003", "up 2003", "leave 2003"), heard);
	}

	@Test
	public void aPointerListenerReplacesTheOneBeforeAndNullRemovesIt() {
		chart(new StackedColumnSeries(), 2);
		final List<String> heard = new ArrayList<String>();
		for (final String name : new String[] { "first", "second" }) {
			// The second call replaces the first listener, so only "second" should be heard.
			chart.setOnSeriesPointerDownListener(new OnSeriesPointerDownListener() {
				public void onSeriesPointerDown(SeriesViewerBaseView view, DataChartMouseButtonEvent e) {
					heard.add(name);
				}
			});
		}
		draw();
		for (int i = 0; i < 2; i++) {
			touch(MotionEvent.ACTION_DOWN, categoryCenter(1, 3), valuePixel(10));
			touch(MotionEvent.ACTION_UP, categoryCenter(1, 3), valuePixel(10));
			// Removed after the first press, so the second press adds nothing to the log.
			chart.setOnSeriesPointerDownListener(null);
		}
		assertEquals(Arrays.asList("second"), heard);
	}

	@Test
	public void theLeaveEventCarriesTheItemThePointerLeft() {
		chart(new StackedColumnSeries(), 2);
		final List<String> heard = new ArrayList<String>();
		chart.setOnSeriesPointerLeaveListener(new OnSeriesPointerLeaveListener() {
			public void onSeriesPointerLeave(SeriesViewerBaseView view, DataChartMouseEvent e) {
				heard.add(((StackDataItem)e.getItem()).label);
			}
		});
		draw();
		// From the last column into the gap beside the column inside the middle category.
		double slot = chart.getViewportRect().getWidth() / 3;
		touch(MotionEvent.ACTION_DOWN, categoryCenter(2, 3), valuePixel(10));
		// 0.45 of a slot right of the middle centre is just short of the category boundary: inside
		// the middle category but beside its column. Only the leave for the last column should
		// fire.
		touch(MotionEvent.ACTION_MOVE, categoryCenter(1, 3) + 0.45 * slot, valuePixel(10));
		assertEquals(Arrays.asList("2003"), heard);
	}

	@Test
	public void anIndicatorsLegendEntryHasABadgeInItsBrush() {
		FinancialIndicator price = new TypicalPriceIndicator();
		price.setTitle("Price");
		price.setBrush(new SolidColorBrush(0xFFC00000));
		LegendView legend = new LegendView(activity);
		price.setLegend(legend);
		indicatorChart(price);
		layout.addView(legend, 0);
		draw();
		View badge = find(legend, CustomRenderingView.class, new ArrayList<CustomRenderingView>()).get(0);
		assertTrue(badge.getWidth() > 0 && badge.getHeight() > 0);
		Bitmap bitmap = Bitmap.createBitmap(badge.getWidth(), badge.getHeight(), Bitmap.Config.ARGB_8888);
		badge.draw(new Canvas(bitmap));
		// The upper left half of the 18 by 16 badge is in the brush.
		assertEquals(0xFFC00000, bitmap.getPixel(badge.getWidth() * 6 / 18, badge.getHeight() * 5 / 16));
		assertEquals(Arrays.asList("Price"), texts(legend));
	}

	@Test
	public void aChangeOfTheWindowOrOfAnAxisRangeReachesItsListeners() {
		final List<String> heard = new ArrayList<String>();
		StackedColumnSeries columns = new StackedColumnSeries();
		chart(columns, 1);
		draw();
		// Read before the listeners are set, so the first draw's fit is not heard.
		double oldMaximum = yAxis.getActualMaximumValue();
		yAxis.setOnRangeChangedListener(new OnAxisRangeChangedListener() {
			public void onRangeChanged(Axis axis, AxisRangeChangedEvent e) {
				heard.add("range " + e.getOldMaximumValue() + " " + e.getMaximumValue());
			}
		});
		chart.setOnWindowRectChangedListener(new OnWindowRectChangedListener() {
			public void onWindowRectChanged(SeriesViewerBaseView view, RectChangedEvent e) {
				heard.add("window " + e.getOldRect().getWidth() + " " + e.getNewRect().getLeft() + " " + e.getNewRect().getWidth());
			}
		});
		// A second fragment stacks up to 61, past the first's range.
		StackedFragmentSeries fragment = new StackedFragmentSeries();
		fragment.setValueMemberPath("value2");
		columns.addSeries(fragment);
		// The new fragment's range change is heard during this draw, before the window change
		// below.
		draw();
		chart.setWindowRect(new Rect(0.25, 0, 0.5, 1));
		assertTrue(yAxis.getActualMaximumValue() >= 61 && oldMaximum < 61);
		// The old window width is 1.0 because the window was full before.
		assertEquals(Arrays.asList("range " + oldMaximum + " " + yAxis.getActualMaximumValue(), "window 1.0 0.25 0.5"), heard);
	}

	@Test
	public void aPanDragMovesTheZoomedWindowByTheFingersTravelAndKeepsItInsideTheUnitSquare() {
		chart(new StackedColumnSeries(), 1);
		draw();
		chart.setDefaultInteraction(InteractionState.DRAG_PAN);
		chart.setWindowRect(new Rect(0.25, 0.25, 0.5, 0.5));
		Rect viewport = chart.getViewportRect();
		double x = viewport.getLeft() + viewport.getWidth() / 2;
		double y = viewport.getTop() + viewport.getHeight() / 2;
		// A tenth of the grid area to the left and up shows what lies a tenth of the window to the right and below.
		drag(x, y, x - viewport.getWidth() / 10, y - viewport.getHeight() / 10);
		assertRect(0.3, 0.3, 0.5, 0.5, chart.getWindowRect());
		// A full viewport drag would move the window by 0.5 to -0.25; it is clamped at 0.
		drag(x, y, x + viewport.getWidth(), y + viewport.getHeight());
		assertRect(0, 0, 0.5, 0.5, chart.getWindowRect());
		// A deferred window shows as the preview while the finger moves and is taken at the release.
		chart.setWindowResponse(WindowResponse.DEFERRED);
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Two viewports of travel move the window by 1.0. The most a 0.5 window can start at is
		// 0.5, so the preview stops there.
		touch(MotionEvent.ACTION_MOVE, x - 2 * viewport.getWidth(), y - 2 * viewport.getHeight());
		assertRect(0, 0, 0.5, 0.5, chart.getWindowRect());
		assertRect(0.5, 0.5, 0.5, 0.5, chart.getPreviewRect());
		touch(MotionEvent.ACTION_UP, x - 2 * viewport.getWidth(), y - 2 * viewport.getHeight());
		assertRect(0.5, 0.5, 0.5, 0.5, chart.getWindowRect());
		assertTrue(chart.getPreviewRect().getIsEmpty());
	}

	@Test
	public void twoFingersSpreadApartHalveTheWindowAboutTheirMidpoint() {
		chart(new StackedColumnSeries(), 1);
		draw();
		chart.setWindowRect(new Rect(0.2, 0.2, 0.6, 0.6));
		Rect viewport = chart.getViewportRect();
		// The midpoint is a quarter across and half down the grid area: world 0.35, 0.5, which stays under it.
		pinch(viewport.getLeft() + viewport.getWidth() / 4, viewport.getTop() + viewport.getHeight() / 2, 50, 100);
		assertRect(0.35 - 0.3 / 4, 0.5 - 0.3 / 2, 0.3, 0.3, chart.getWindowRect());
		assertTrue(chart.getPreviewRect().getIsEmpty());
	}

	@Test
	public void aTapNoneOrDisabledSurfaceInteractionLeaveTheWindowAsItWas() {
		chart(new StackedColumnSeries(), 1);
		draw();
		Rect viewport = chart.getViewportRect();
		double x = viewport.getLeft() + viewport.getWidth() / 4;
		double y = viewport.getTop() + viewport.getHeight() / 4;
		// A tap moves less than the touch slop.
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x + 5, y + 5);
		assertTrue(chart.getPreviewRect().getIsEmpty());
		touch(MotionEvent.ACTION_UP, x + 5, y + 5);
		assertRect(0, 0, 1, 1, chart.getWindowRect());
		// With no interaction, neither a drag nor a pinch should change the window or show a
		// preview.
		chart.setDefaultInteraction(InteractionState.NONE);
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x + 200, y + 200);
		assertTrue(chart.getPreviewRect().getIsEmpty());
		touch(MotionEvent.ACTION_UP, x + 200, y + 200);
		pinch(x, y, 50, 100);
		assertRect(0, 0, 1, 1, chart.getWindowRect());
		chart.setDefaultInteraction(InteractionState.DRAG_PAN);
		chart.setWindowRect(new Rect(0.25, 0.25, 0.5, 0.5));
		// With surface interaction turned off, pan and pinch leave the window alone even in
		// DRAG_PAN.
		chart.setIsSurfaceInteractionDisabled(true);
		drag(x, y, x + 200, y + 200);
		pinch(x, y, 50, 100);
		assertRect(0.25, 0.25, 0.5, 0.5, chart.getWindowRect());
	}

	@Test
	public void theCrosshairFollowsTheFingerAndADragCrosshairMovesInsteadOfZooming() {
		chart(new StackedColumnSeries(), 1);
		// This frame shows no crosshair and serves as the reference.
		Bitmap before = draw();
		chart.setCrosshairVisibility(Visibility.VISIBLE);
		chart.setWindowRect(new Rect(0.5, 0, 0.5, 1));
		Rect viewport = chart.getViewportRect();
		double x = viewport.getLeft() + viewport.getWidth() / 2;
		double y = viewport.getTop() + viewport.getHeight() / 4;
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Halfway across the right half window is 0.5 + 0.5 * 0.5 = 0.75; a quarter down the full
		// height is 0.25.
		assertEquals(0.75, chart.getCrosshairPoint().getX(), 1e-6);
		assertEquals(0.25, chart.getCrosshairPoint().getY(), 1e-6);
		// The vertical line shows at the finger, above the column.
		int[] at = new int[2];
		chart.getLocationInWindow(at);
		// Two pixels below the viewport's top, above the column, where only the crosshair line can
		// change the pixel. The chart's offset is added because the bitmap covers the whole
		// window.
		int top = (int)viewport.getTop() + 2;
		assertTrue(before.getPixel(at[0] + (int)x, at[1] + top) != draw().getPixel(at[0] + (int)x, at[1] + top));
		touch(MotionEvent.ACTION_UP, x, y);
		chart.setIsDragCrosshairEnabled(true);
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, viewport.getLeft() + viewport.getWidth() / 4, viewport.getTop() + viewport.getHeight() / 2);
		assertTrue(chart.getDragCrosshairActivated());
		// A quarter across the window is 0.5 + 0.25 * 0.5 = 0.625, and half down is 0.5.
		assertEquals(0.625, chart.getCrosshairPoint().getX(), 1e-6);
		assertEquals(0.5, chart.getCrosshairPoint().getY(), 1e-6);
		assertTrue(chart.getPreviewRect().getIsEmpty());
		touch(MotionEvent.ACTION_UP, viewport.getLeft() + viewport.getWidth() / 4, viewport.getTop() + viewport.getHeight() / 2);
		assertTrue(!chart.getDragCrosshairActivated());
		assertRect(0.5, 0, 0.5, 1, chart.getWindowRect());
	}

	@Test
	public void chartsOnOneSyncChannelFollowEachWindowChangeInTheDirectionsTheySynchronize() {
		chart(new StackedColumnSeries(), 1);
		// The first chart stays reachable as second once the field is replaced.
		DataChartView second = chart;
		// Never added to the layout; it is on its own channel.
		DataChartView elsewhere = new DataChartView(activity);
		chart(new StackedColumnSeries(), 1);
		chart.setSyncChannel("surface");
		second.setSyncChannel("surface");
		// The second chart follows and passes on only horizontal changes.
		second.setSynchronizeVertically(false);
		elsewhere.setSyncChannel("elsewhere");
		final List<String> heard = new ArrayList<String>();
		second.setOnWindowRectChangedListener(new OnWindowRectChangedListener() {
			public void onWindowRectChanged(SeriesViewerBaseView view, RectChangedEvent e) {
				heard.add(Math.round(e.getNewRect().getLeft() * 100) + " " + Math.round(e.getNewRect().getWidth() * 100));
			}
		});
		draw();
		Rect viewport = chart.getViewportRect();
		// The default interaction zooms to the dragged box, from a quarter to three quarters
		// across and a fifth to three fifths down.
		drag(viewport.getLeft() + viewport.getWidth() / 4, viewport.getTop() + viewport.getHeight() / 5, viewport.getLeft() + viewport.getWidth() * 3 / 4,
				viewport.getTop() + viewport.getHeight() * 3 / 5);
		assertRect(0.25, 0.2, 0.5, 0.4, chart.getWindowRect());
		// Only the horizontal part reaches the second chart, which keeps its full height.
		assertRect(0.25, 0, 0.5, 1, second.getWindowRect());
		chart.setWindowPositionHorizontal(0.5);
		assertRect(0.5, 0, 0.5, 1, second.getWindowRect());
		second.setWindowRect(new Rect(0.1, 0.1, 0.2, 0.2));
		// The second chart's vertical 0.1 and 0.2 do not pass on, so the first keeps its 0.2 and
		// 0.4.
		assertRect(0.1, 0.2, 0.2, 0.4, chart.getWindowRect());
		chart.resetZoom();
		// Resetting spreads the horizontal part to the full width. The second chart keeps the
		// vertical window it set itself.
		assertRect(0, 0.1, 1, 0.2, second.getWindowRect());
		assertRect(0, 0, 1, 1, elsewhere.getWindowRect());
		// One entry per window change of the second chart, rounded to percent so small float
		// errors cannot break the match.
		assertEquals(Arrays.asList("25 50", "50 50", "10 20", "0 100"), heard);
	}
}
