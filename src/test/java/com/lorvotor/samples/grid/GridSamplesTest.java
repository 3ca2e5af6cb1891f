/*
 * Opens each grid sample in the samples browser and checks what its IGGridView shows against 200
 * salesmen from IGSalesmanItem.GenerateData, so every assertion holds only if the sample lists the
 * same items in the same order. Each test calls open, which builds a fresh MainActivity, taps the
 * named sample and walks the content frame down to the grid. The images and texts helpers, with
 * those imported from GridRulesTest, then read the shown cells back. DATA, SECTIONS and FIRST are
 * built once in static initialisation and shared by every test.
 */
package com.lorvotor.samples.grid;

import static com.lorvotor.controls.GridRulesTest.atTop;
import static com.lorvotor.controls.GridRulesTest.cells;
import static com.lorvotor.controls.GridRulesTest.drag;
import static com.lorvotor.controls.GridRulesTest.idle;
import static com.lorvotor.controls.GridRulesTest.shows;
import static com.lorvotor.controls.GridRulesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorvotor.controls.IGGridView;
import com.lorvotor.controls.IGGridViewCell;
import com.lorvotor.controls.IGGridViewColumnHeaderCell;
import com.lorvotor.controls.IGGridViewRowSeparatorCell;
import com.lorvotor.controls.IGListAdapter;
import com.lorvotor.data.IGSalesmanItem;
import com.lorvotor.samplesbrowser.MainActivity;
import com.lorvotor.samplesbrowser.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Each sample picked in MainActivity's drawer list as a tap would, and checked by what its grid
 * shows on a screen 822 px wide at 2 px per dp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class GridSamplesTest {
	/**
	 * The expected rows; tests index into it by a cell's position, so its order must match the
	 * samples' order.
	 */
	private static final List<IGSalesmanItem> DATA = IGSalesmanItem.GenerateData(200);
	/** The salesmen by territory, territories in the order they first appear. */
	private static final Map<String, List<IGSalesmanItem>> SECTIONS = new LinkedHashMap<String, List<IGSalesmanItem>>();
	static {
		for (IGSalesmanItem item : DATA) {
			// computeIfAbsent starts a list the first time a territory is met, and the
			// LinkedHashMap keeps that first-seen order for keySet, which the grouping test
			// compares with the adapter's section keys.
			SECTIONS.computeIfAbsent(item.territory, key -> new ArrayList<IGSalesmanItem>()).add(item);
		}
	}
	/**
	 * Salesmen of the first item's territory, which the sectioned samples are expected to show
	 * first.
	 */
	private static final List<IGSalesmanItem> FIRST = SECTIONS.get(DATA.get(0).territory);

	@Test
	public void simpleListShowsEverySalesmanInRowsUnderAHeaderWithRedSeparators() {
		IGGridView grid = open("SimpleListSample");
		// All 200 rows sit in section 0, so this sample has a single section.
		assertEquals(200, grid.getAdapter().getRowCountForSection(0));
		assertEquals("[firstName, lastName, territory, sales, imageName]", texts(cells(grid, IGGridViewColumnHeaderCell.class)).toString());
		List<String> shown = texts(cells(grid, IGGridViewCell.class));
		assertTrue(shown.size() > 50);
		// Cells are read row by row, five to a row, so i / 5 picks the salesman and i % 5 the
		// field: i = 7 gives DATA[1]'s lastName.
		for (int i = 0; i < shown.size(); i++) {
			IGSalesmanItem item = DATA.get(i / 5);
			// sales is compared as text through string concatenation.
			assertEquals(Arrays.asList(item.firstName, item.lastName, item.territory, "" + item.sales, item.imageName).get(i % 5), shown.get(i));
		}
		List<View> separators = cells(grid, IGGridViewRowSeparatorCell.class);
		// Needs at least one separator between each pair of shown rows: 55 cells make 11 rows and
		// at least 10 separators.
		assertTrue(separators.size() >= shown.size() / 5 - 1);
		for (View separator : separators) {
			// An ARGB colour with full alpha and full red.
			assertEquals(0xffff0000, ((ColorDrawable) separator.getBackground()).getColor());
		}
	}

	@Test
	public void columnPinningKeepsTheImageColumnOnTheLeftOfSectionsByTerritory() {
		IGGridView grid = open("ColumnPinningSample");
		// The pinned imageName header comes first, and the last header shows the first section's
		// territory.
		assertEquals("[imageName, firstName, lastName, " + FIRST.get(0).territory + "]", texts(cells(grid, IGGridViewColumnHeaderCell.class)).toString());
		// Checks the same layout before scrolling and after a 300 px sideways drag, which must
		// leave getScrollX at exactly 300.
		for (int scroll : new int[] { 0, 300 }) {
			if (scroll > 0) {
				drag(grid, 700, 700, -scroll, 0);
			}
			assertEquals(scroll, grid.getScrollX());
			List<View> images = images(grid);
			assertTrue(images.size() > 5);
			for (int i = 0; i < images.size(); i++) {
				// The pinned image cell's left edge follows the scroll, so it stays at the
				// screen's left edge, 200 px (100 dp) wide.
				assertEquals(Arrays.asList(scroll, 200), Arrays.asList(images.get(i).getLeft(), images.get(i).getWidth()));
				assertTrue(shows(images.get(i), FIRST.get(i).imageName));
				// The text cells on the same row, picked by the image cell's top, must hold that
				// salesman's first name, so pinned and scrolling cells stay aligned.
				assertTrue(texts(atTop(cells(grid, IGGridViewCell.class), images.get(i).getTop())).contains(FIRST.get(i).firstName));
			}
		}
	}

	@Test
	public void customColumnShowsFirstNamesFourToARowInsideTheInset() {
		IGGridView grid = open("CustomColumnSample");
		List<View> cells = cells(grid, IGGridViewCell.class);
		// 24 cells are six full rows of four.
		assertTrue(cells.size() >= 24);
		for (int i = 0; i < cells.size(); i++) {
			assertEquals(DATA.get(i).firstName, text(cells.get(i)));
			// Rows of 204 px plus a 2 px separator, from the 100 px inset on.
			assertEquals(100 + i / 4 * 206, cells.get(i).getTop());
		}
		// The first cell starts 100 px in, and the fourth ends 100 px before the grid's right
		// edge, so four cells fill the width inside the inset.
		assertEquals(Arrays.asList(100, grid.getWidth() - 100), Arrays.asList(cells.get(0).getLeft(), cells.get(3).getRight()));
	}

	@Test
	public void dynamicColumnsShowsThreeTextColumnsAndAddColumnAddsAFourth() {
		IGGridView grid = open("DynamicColumnsSample");
		IGSalesmanItem first = DATA.get(0);
		assertEquals("[firstName, lastName, territory]", texts(cells(grid, IGGridViewColumnHeaderCell.class)).toString());
		// The cells at top 60 must be the first salesman's three fields.
		assertEquals(Arrays.asList(first.firstName, first.lastName, first.territory), texts(atTop(cells(grid, IGGridViewCell.class), 60)));
		// The button is reached as the first child of the first child of the grid's parent, so
		// this depends on the sample's layout.
		Button add = (Button) ((ViewGroup) ((ViewGroup) grid.getParent()).getChildAt(0)).getChildAt(0);
		assertEquals("Add Column", add.getText().toString());
		add.performClick();
		idle();
		List<View> headers = cells(grid, IGGridViewColumnHeaderCell.class);
		assertEquals("[firstName, lastName, territory, firstName]", texts(headers).toString());
		// The added column ends at the grid's right edge, so four columns span the full width.
		assertEquals(grid.getWidth(), headers.get(3).getRight());
		assertEquals(Arrays.asList(first.firstName, first.lastName, first.territory, first.firstName), texts(atTop(cells(grid, IGGridViewCell.class), 60)));
	}

	@Test
	public void groupingListShowsImageRowsInSectionsByTerritory() {
		IGGridView grid = open("GroupingListSample");
		IGListAdapter adapter = (IGListAdapter) grid.getAdapter();
		// Section keys must be the territories in first-seen order.
		assertEquals(new ArrayList<Object>(SECTIONS.keySet()), Arrays.asList(adapter.getSectionKeys()));
		assertEquals(FIRST.size(), adapter.getRowCountForSection(0));
		List<String> headers = texts(cells(grid, IGGridViewColumnHeaderCell.class));
		assertEquals(Arrays.asList("imageName", FIRST.get(0).territory), Arrays.asList(headers.get(0), headers.get(headers.size() - 1)));
		List<View> images = images(grid);
		assertTrue(images.size() > 5);
		for (int i = 0; i < images.size(); i++) {
			// Each image cell sits at the grid's left edge.
			assertEquals(0, images.get(i).getLeft());
			assertTrue(shows(images.get(i), FIRST.get(i).imageName));
		}
	}

	@Test
	public void simpleCarouselShowsOneRowOfImagesThatScrollsSidewaysAndScalesByPlace() {
		IGGridView grid = open("SimpleCarouselSample");
		for (int scroll : new int[] { 0, 400 }) {
			if (scroll > 0) {
				drag(grid, 700, 200, -scroll, 0);
			}
			assertEquals(scroll, grid.getScrollX());
			// Cells 204 px wide and 410 px high; largest near the middle, smallest at the edges.
			List<View> images = images(grid);
			float middle = 0;
			for (View image : images) {
				assertEquals(Arrays.asList(0, 410), Arrays.asList(image.getTop(), image.getHeight()));
				// Cells are 204 px wide from 0, so left / 204 is the item index: a left of 408
				// means DATA[2].
				assertTrue(shows(image, DATA.get(image.getLeft() / 204).imageName));
				// A cell's centre is left + 102; minus scroll it is on screen, and within 102 px
				// of 411, the middle of 822 px, it is the middle cell.
				if (Math.abs(image.getLeft() + 102 - scroll - 411) < 102) {
					middle = image.getScaleX();
				}
			}
			// If no cell is found near the middle, middle stays 0 and this fails.
			assertTrue(middle > 1.1f && images.get(0).getScaleX() < 0.9f);
		}
	}

	@Test
	public void singleFieldMultiColumnShowsImagesElevenToARowInSections() {
		IGGridView grid = open("SingleFieldMultiColumnSample");
		List<String> territories = new ArrayList<String>(SECTIONS.keySet());
		List<View> headers = cells(grid, IGGridViewColumnHeaderCell.class);
		// The first two headers are the first two territories.
		assertEquals(territories.subList(0, 2), texts(headers.subList(0, 2)));
		List<View> images = images(grid);
		for (int i = 0; i < FIRST.size(); i++) {
			assertTrue(images.get(i).getBottom() < headers.get(1).getTop());
			// Eleven equal columns of grid.getWidth() / 11 px (integer division); image 13 is in
			// column 2, at left 2 * (width / 11).
			assertEquals(i % 11 * (grid.getWidth() / 11), images.get(i).getLeft());
			assertTrue(shows(images.get(i), FIRST.get(i).imageName));
		}
		// The image after the first section starts the second, at the left edge just below its
		// header.
		View next = images.get(FIRST.size());
		assertEquals(Arrays.asList(0, headers.get(1).getBottom()), Arrays.asList(next.getLeft(), next.getTop()));
		assertTrue(shows(next, SECTIONS.get(territories.get(1)).get(0).imageName));
	}

	/** Starts the app, picks the sample in the drawer list as a tap would and finds its grid. */
	private static IGGridView open(String name) {
		// Runs AsyncTask work inline on the calling thread instead of on a background executor.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		ListView list = (ListView) activity.findViewById(R.id.left_drawer);
		int position = 0;
		// A linear search for the item equal to the sample name; a name missing from the list runs
		// past the list's end.
		while (!name.equals(list.getItemAtPosition(position))) {
			position++;
		}
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		idle();
		ViewGroup group = (ViewGroup) activity.findViewById(R.id.content_frame);
		// Follows the last child at each level until it reaches the grid, so every level above the
		// grid must be a ViewGroup.
		while (!(group instanceof IGGridView)) {
			group = (ViewGroup) group.getChildAt(group.getChildCount() - 1);
		}
		return (IGGridView) group;
	}

	/** The shown cells that hold an image. */
	private static List<View> images(IGGridView grid) {
		List<View> cells = cells(grid, IGGridViewCell.class);
		// A cell counts as an image cell when its last child is an ImageView.
		cells.removeIf(cell -> !(((ViewGroup) cell).getChildAt(((ViewGroup) cell).getChildCount() - 1) instanceof ImageView));
		return cells;
	}

	/**
	 * One string per cell, in the cells' order.
	 */
	private static List<String> texts(List<View> cells) {
		List<String> texts = new ArrayList<String>();
		for (View cell : cells) {
			texts.add(text(cell));
		}
		return texts;
	}
}
