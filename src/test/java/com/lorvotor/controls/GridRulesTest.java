package com.lorvotor.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvotor.data.IGSalesmanItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The grid's rules on a screen 822 px wide at 2 px per dp: sections, column widths, fixed columns,
 * cell reuse and scrolling. Its static helpers read what a grid shows, for the sample tests too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class GridRulesTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();

	@Test
	public void groupingMakesOneSectionPerValueInFirstSeenOrderEachUnderItsHeader() {
		IGListAdapter adapter = adapter("firstName");
		adapter.setGroupingKey("territory");
		IGGridView grid = show(adapter, 4, 0, 20, 10);
		// Section headers 40 px, rows 80 px, separators 2 px, section footers 20 px.
		assertEquals("[T3@0, F0@40, F2@122, T2@224, F1@264, F3@346]", shown(grid).toString());
		adapter.setGroupingKey("noSuchField");
		grid.updateData();
		idle();
		assertEquals("[F0@40, F1@122, F2@204, F3@286]", shown(grid).toString());
	}

	@Test
	public void columnWidthsComeFromTheListenerElseTheColumnElseTheGrid() {
		IGListAdapter adapter = adapter("firstName", "lastName", "territory");
		adapter.columnDefinitionAt(0).setWidth(IGColumnWidth.createWithFixedSize(50, 0));
		adapter.columnDefinitionAt(2).setWidth(IGColumnWidth.createWithPercentWidth(2, 0));
		adapter.columnDefinitionAt(1).setHeaderText("Surname");
		IColumnWidthListener byColumn = adapter.getGridColumnWidthListener();
		adapter.setGridColumnWidthListener(new SimpleColumnWidthListener() {
			@Override
			public IGColumnWidth getWidthForColumn(BaseAdapter sender, int index) {
				return index == 2 ? IGColumnWidth.createWithFixedSize(30, 0) : null;
			}
		});
		IGGridView grid = show(adapter, 3, 30, 0, 0);
		// The listener's 60 px, and the grid's fill width for the other two.
		assertEquals(Arrays.asList(0, 381, 762, 822), edges(grid));
		// A header shows its column's header text where one is set, else the key.
		assertEquals("Surname", text(cells(grid, IGGridViewColumnHeaderCell.class).get(1)));
		assertEquals("territory", text(cells(grid, IGGridViewColumnHeaderCell.class).get(2)));
		adapter.setGridColumnWidthListener(byColumn);
		grid.updateData();
		idle();
		// The columns' own widths: 100 px, then 722 px shared 1 : 2, the last column taking what rounding leaves.
		assertEquals(Arrays.asList(0, 100, 340, 822), edges(grid));
	}

	@Test
	public void fixedColumnsStayAtTheViewportEdgesAboveTheColumnsScrollingUnderThem() {
		IGListAdapter adapter = adapter("lastName", "sales", "imageName");
		adapter.addFixedLeftColumn(new IGTextColumn("firstName"));
		adapter.addFixedRightColumn(new IGTextColumn("territory"));
		adapter.getFixedLeftColumnAt(0).setWidth(IGColumnWidth.createWithFixedSize(80, 0));
		adapter.getFixedRightColumnAt(0).setWidth(IGColumnWidth.createWithFixedSize(80, 0));
		for (int i = 0; i < 3; i++) {
			adapter.columnDefinitionAt(i).setWidth(IGColumnWidth.createWithFixedSize(200, 0));
		}
		IGGridView grid = show(adapter, 30, 30, 0, 0);
		ViewGroup panel = (ViewGroup) grid.getChildAt(0);
		// 160 + 3 x 400 + 160 px of content: at most 698 px to scroll.
		for (int scroll : new int[] { 500, 698 }) {
			drag(grid, 700, 600, -500, 0);
			assertEquals(scroll, grid.getScrollX());
			int pinned = 0, lastScrolling = -1, firstPinned = panel.getChildCount();
			for (View cell : cells(grid, IGGridViewTextCell.class)) {
				boolean left = text(cell).matches("[Ff].*"), right = text(cell).matches("[Tt].*");
				if (left || right) {
					pinned++;
					assertEquals(left ? scroll : scroll + 822 - 160, cell.getLeft());
				}
				// Below the header row, pinned cells are drawn over the cells scrolling under them.
				if (cell.getTop() > 0 && (left || right)) {
					firstPinned = Math.min(firstPinned, panel.indexOfChild(cell));
				} else if (cell.getTop() > 0) {
					lastScrolling = Math.max(lastScrolling, panel.indexOfChild(cell));
				}
			}
			assertTrue(pinned > 20 && lastScrolling < firstPinned);
		}
	}

	@Test
	public void cellsLeavingTheViewportAreReusedByIdForTheCellsEnteringIt() {
		IGListAdapter adapter = adapter("firstName", "imageName");
		adapter.setGroupingKey("sales");
		IGGridView grid = show(adapter, 60, 30, 20, 0);
		ViewGroup panel = (ViewGroup) grid.getChildAt(0);
		int made = panel.getChildCount();
		for (int step = 1; step <= 8; step++) {
			drag(grid, 400, 1000, 0, -500);
			assertEquals(500 * step, grid.getScrollY());
			// Each item has a section of its own: a header with its number, 40 px above its row.
			for (View header : cells(grid, IGGridViewColumnHeaderCell.class)) {
				int row = header.getBottom();
				if (header.getTop() > grid.getScrollY() && row < grid.getScrollY() + grid.getHeight()) {
					assertEquals("F" + text(header), text(atTop(cells(grid, IGGridViewCell.class), row).get(0)));
					assertTrue(shows(atTop(cells(grid, PlatformImageCell.class), row).get(0), item(Integer.parseInt(text(header))).imageName));
				}
			}
		}
		assertTrue(panel.getChildCount() < made + 8);
	}

	@Test
	public void draggingAndScrollingToARowShowTheRowsUnderThePinnedHeader() {
		IGGridView grid = show(adapter("firstName"), 100, 30, 0, 0);
		drag(grid, 400, 200, 0, 400);
		assertEquals(0, grid.getScrollY());
		drag(grid, 400, 1000, 0, -500);
		assertEquals(500, grid.getScrollY());
		// The header stays on top; under it rows 82 px apart from 60 px down, from row 6 to the bottom edge.
		List<String> shown = shown(grid);
		int last = (500 + grid.getHeight() - 60) / 82;
		assertEquals(Arrays.asList("firstName@500", "F" + last + "@" + (60 + last * 82)), Arrays.asList(shown.get(0), shown.get(shown.size() - 1)));
		for (int row = 6; row <= last; row++) {
			assertTrue(shown.contains("F" + row + "@" + (60 + row * 82)));
		}
		grid.scrollToCellAtCellPath(new IGCellPath(0, 0, 40), IGGridView.IGGridViewScrollPositionTopLeft, false);
		idle();
		assertEquals("F40@" + (grid.getScrollY() + 60), shown(grid).get(1));
		grid.scrollToCellAtCellPath(new IGCellPath(0, 0, 99), IGGridView.IGGridViewScrollPositionTopLeft, false);
		idle();
		int bottom = 60 + 100 * 82 - grid.getHeight();
		assertEquals(bottom, grid.getScrollY());
		// Pulled on past the end, the grid stays at the end, as it stayed at the top.
		drag(grid, 400, 1000, 0, -400);
		assertEquals(bottom, grid.getScrollY());
	}

	@Test
	public void scrollingToACellBringsItsColumnWhereThePositionSays() {
		IGListAdapter adapter = adapter("firstName", "lastName", "territory", "sales", "imageName");
		for (int i = 0; i < 5; i++) {
			adapter.columnDefinitionAt(i).setWidth(IGColumnWidth.createWithFixedSize(200, 0));
		}
		IGGridView grid = show(adapter, 3, 0, 0, 0);
		// Five 400 px columns on an 822 px screen: at most 1178 px to scroll.
		int[][] cases = { { 2, IGGridView.IGGridViewScrollPositionTopLeft, 800 }, { 3, IGGridView.IGGridViewScrollPositionTopMiddle, 1200 + 200 - 411 },
				{ 4, IGGridView.IGGridViewScrollPositionTopRight, 1178 }, { 1, IGGridView.IGGridViewScrollPositionTopRight, 0 },
				// a None part leaves that axis where it is when the cell is in view there
				{ 2, IGGridView.IGGridViewScrollPositionTopLeft, 800 }, { 2, IGGridView.IGGridViewScrollPositionTopNone, 800 },
				{ 2, IGGridView.IGGridViewScrollPositionNone, 800 } };
		for (int[] c : cases) {
			grid.scrollToCellAtCellPath(new IGCellPath(c[0], 0, 0), c[1], false);
			idle();
			assertEquals(c[2], grid.getScrollX());
		}
		// The offset goes through a parcel to a new grid, restored before it is measured.
		grid.setId(1);
		SparseArray<Parcelable> saved = new SparseArray<Parcelable>();
		grid.saveHierarchyState(saved);
		Parcel parcel = Parcel.obtain();
		parcel.writeSparseArray(saved);
		parcel.setDataPosition(0);
		IGGridView restored = new IGGridView(activity);
		restored.setId(1);
		restored.setAdapter(adapter);
		restored.restoreHierarchyState(parcel.readSparseArray(getClass().getClassLoader(), Parcelable.class));
		activity.setContentView(restored);
		idle();
		assertEquals(800, restored.getScrollX());
	}

	@Test
	public void aChildTallerThanTheScrollViewGivesItsWholeHeightToScroll() {
		IGScrollView scroll = new IGScrollView(activity);
		LinearLayout column = new LinearLayout(activity);
		column.addView(new View(activity), new LinearLayout.LayoutParams(300, 3000));
		scroll.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		activity.setContentView(scroll);
		idle();
		assertEquals(3000, scroll.getContentSize().height());
	}

	@Test
	public void theCellCreatedListenerReceivesEachNewContentCell() {
		IGListAdapter adapter = adapter("firstName", "lastName");
		adapter.setDataSource(Arrays.asList(item(0), item(1)));
		IGGridView grid = new IGGridView(activity);
		grid.setHeaderHeight(30);
		List<View> created = new ArrayList<View>();
		grid.setOnCellCreatedEventListener((sender, path, cell) -> created.add(cell));
		grid.setAdapter(adapter);
		activity.setContentView(grid);
		idle();
		assertEquals(4, created.size());
		assertEquals(new HashSet<View>(cells(grid, IGGridViewCell.class)), new HashSet<View>(created));
	}

	@Test
	public void noDataSourceGivesAnEmptyGrid() {
		IGListAdapter adapter = adapter("firstName");
		IGGridView grid = show(adapter, 5, 0, 0, 0);
		adapter.setDataSource(null);
		grid.updateData();
		idle();
		assertEquals(Arrays.asList(), shown(grid));
	}

	private static IGSalesmanItem item(int i) {
		IGSalesmanItem item = new IGSalesmanItem();
		item.firstName = "F" + i;
		item.lastName = "L" + i;
		item.territory = "T" + (3 - i % 2);
		item.sales = i;
		item.imageName = "salesman" + (i % 6 + 1) + ".png";
		return item;
	}

	private IGListAdapter adapter(String... keys) {
		IGListAdapter adapter = new IGListAdapter(activity);
		adapter.setAutoGenerateColumns(false);
		for (String key : keys) {
			adapter.addColumnDefinition(key.equals("imageName") ? new IGImageAssetColumn(key) : new IGTextColumn(key));
		}
		return adapter;
	}

	/** Shows items 0 to rows - 1 in a grid with 40 dp rows and the given header heights in dp. */
	private IGGridView show(IGListAdapter adapter, int rows, int header, int sectionHeader, int sectionFooter) {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		List<IGSalesmanItem> items = new ArrayList<IGSalesmanItem>();
		for (int i = 0; i < rows; i++) {
			items.add(item(i));
		}
		adapter.setDataSource(items);
		IGGridView grid = new IGGridView(activity);
		grid.setRowHeight(40);
		grid.setHeaderHeight(header);
		grid.setSectionHeaderHeight(sectionHeader);
		grid.setSectionFooterHeight(sectionFooter);
		grid.setAdapter(adapter);
		activity.setContentView(grid);
		idle();
		return grid;
	}

	/** The left edges of the column header cells, then the right edge of the content. */
	private static List<Integer> edges(IGGridView grid) {
		List<Integer> edges = new ArrayList<Integer>();
		for (View header : cells(grid, IGGridViewColumnHeaderCell.class)) {
			edges.add(header.getLeft());
		}
		edges.add(grid.getChildAt(0).getWidth());
		return edges;
	}

	/** "text@top" of each text cell shown. */
	private static List<String> shown(IGGridView grid) {
		List<String> shown = new ArrayList<String>();
		for (View cell : cells(grid, IGGridViewTextCell.class)) {
			shown.add(text(cell) + "@" + cell.getTop());
		}
		return shown;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger put down, moved past the touch slop, where the drag starts, on by (dx, dy), and lifted after a rest. */
	public static void drag(View view, float x, float y, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		float slopX = x + Math.signum(dx) * 100, slopY = y + Math.signum(dy) * 100;
		float[][] moves = { { x, y }, { slopX, slopY }, { slopX + dx, slopY + dy }, { slopX + dx, slopY + dy } };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < moves.length; i++) {
			MotionEvent event = MotionEvent.obtain(t, t + i * 500, actions[i], moves[i][0], moves[i][1], 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		idle();
	}

	/** The shown cells of a type in the grid's viewport, top to bottom, then left to right. */
	public static List<View> cells(IGGridView grid, Class<?> type) {
		ViewGroup panel = (ViewGroup) grid.getChildAt(0);
		List<View> found = new ArrayList<View>();
		for (int i = 0; i < panel.getChildCount(); i++) {
			View cell = panel.getChildAt(i);
			if (type.isInstance(cell) && cell.getVisibility() == View.VISIBLE && cell.getBottom() > grid.getScrollY()
					&& cell.getTop() < grid.getScrollY() + grid.getHeight() && cell.getRight() > grid.getScrollX()
					&& cell.getLeft() < grid.getScrollX() + grid.getWidth()) {
				found.add(cell);
			}
		}
		found.sort(Comparator.comparingInt(View::getTop).thenComparingInt(View::getLeft));
		return found;
	}

	public static List<View> atTop(List<View> cells, int top) {
		cells.removeIf(cell -> cell.getTop() != top);
		return cells;
	}

	public static String text(View cell) {
		return ((IGGridViewTextCell) cell).getTextView().getText().toString();
	}

	/** Whether the cell's image view shows the picture of that asset. */
	public static boolean shows(View cell, String asset) {
		ViewGroup group = (ViewGroup) cell;
		BitmapDrawable shown = (BitmapDrawable) ((ImageView) group.getChildAt(group.getChildCount() - 1)).getDrawable();
		try (InputStream in = cell.getContext().getAssets().open(asset)) {
			return shown != null && shown.getBitmap().sameAs(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}
}
