/*
 * Runs the samples browser. The drawer ListView lists each class in SAMPLES by its simple name.
 * Picking one builds that sample by reflection and puts it alone in the content frame. current
 * records the shown position, -1 meaning none, and the back and forward menu items step from it
 * round the list with wrap-around. The drawer is opened and closed only by changing its
 * visibility, and setDrawerOpen also updates the home button's content description to match.
 */
package com.lorvotor.samplesbrowser;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lorvotor.samples.barcode.BarcodeSample;
import com.lorvotor.samples.bulletgraph.BulletGraphAnimationSample;
import com.lorvotor.samples.chart.FinancialIndicatorSample;
import com.lorvotor.samples.chart.PieChartRadialGradientSample;
import com.lorvotor.samples.chart.RadialAreaSample;
import com.lorvotor.samples.chart.ScatterSample;
import com.lorvotor.samples.chart.StackedSeriesSample;
import com.lorvotor.samples.grid.ColumnPinningSample;
import com.lorvotor.samples.grid.CustomColumnSample;
import com.lorvotor.samples.grid.DynamicColumnsSample;
import com.lorvotor.samples.grid.GroupingListSample;
import com.lorvotor.samples.grid.SimpleCarouselSample;
import com.lorvotor.samples.grid.SimpleListSample;
import com.lorvotor.samples.grid.SingleFieldMultiColumnSample;

/**
 * The samples browser: a drawer list of the samples over the content frame that shows the one
 * picked. The action bar's home button opens and closes the drawer; back and forward step
 * through the list.
 */
public class MainActivity extends Activity {
	/** Every sample, in the drawer's order; each is made with (Activity). */
	static final Class<?>[] SAMPLES = {
		SimpleListSample.class,
		ColumnPinningSample.class,
		CustomColumnSample.class,
		DynamicColumnsSample.class,
		GroupingListSample.class,
		SimpleCarouselSample.class,
		SingleFieldMultiColumnSample.class,
		BulletGraphAnimationSample.class,
		BarcodeSample.class,
		StackedSeriesSample.class,
		ScatterSample.class,
		RadialAreaSample.class,
		FinancialIndicatorSample.class,
		PieChartRadialGradientSample.class,
	};

	private ListView drawerList;
	private FrameLayout contentFrame;
	/**
	 * Index into SAMPLES of the sample on screen, or -1 before any is picked; selectItem sets it
	 * only after the sample has been built.
	 */
	private int current = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		contentFrame = (FrameLayout) findViewById(R.id.content_frame);
		drawerList = (ListView) findViewById(R.id.left_drawer);
		String[] names = new String[SAMPLES.length];
		for (int i = 0; i < names.length; i++) {
			// Names follow SAMPLES order, so a list position is also an index into SAMPLES.
			names[i] = SAMPLES[i].getSimpleName();
		}
		drawerList.setAdapter(new ArrayAdapter<String>(this, R.layout.drawer_list_item, names));
		drawerList.setOnItemClickListener((parent, view, position, id) -> selectItem(position));
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(R.drawable.ic_drawer);
		}
		// The drawer starts open, as no sample is shown yet.
		setDrawerOpen(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int count = SAMPLES.length;
		if (item.getItemId() == android.R.id.home) {
			// Home toggles the drawer according to its current visibility.
			setDrawerOpen(drawerList.getVisibility() != View.VISIBLE);
		} else if (item.getItemId() == R.id.action_back && count > 0) {
			// Back from no sample goes to the last one; otherwise count is added before the modulo
			// so the index stays non-negative: with 14 samples, back from 0 gives (0 - 1 + 14) %
			// 14 = 13.
			selectItem(current < 0 ? count - 1 : (current - 1 + count) % count);
		} else if (item.getItemId() == R.id.action_forward && count > 0) {
			// Forward from -1 gives 0, the first sample; with 14 samples, forward from 13 wraps
			// round to 0.
			selectItem((current + 1) % count);
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/** Makes the sample at position, shows it in the content frame and its name as the title. */
	private void selectItem(int position) {
		View sample;
		try {
			// Each class needs a public constructor taking an Activity and must produce a View. A
			// missing constructor, or one that throws, becomes an IllegalStateException. A result
			// that is not a View throws ClassCastException.
			sample = (View) SAMPLES[position].getConstructor(Activity.class).newInstance(this);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot make " + SAMPLES[position].getName(), e);
		}
		// Nothing is changed until the sample is built, so a failed build leaves the previous
		// sample, current and the title untouched.
		current = position;
		// The frame holds one sample at a time, so the old view is removed first.
		contentFrame.removeAllViews();
		contentFrame.addView(sample);
		drawerList.setItemChecked(position, true);
		setTitle(SAMPLES[position].getSimpleName());
		setDrawerOpen(false);
	}

	private void setDrawerOpen(boolean open) {
		// GONE takes the drawer out of layout altogether instead of only hiding it.
		drawerList.setVisibility(open ? View.VISIBLE : View.GONE);
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			// The description names what a tap will do: close the drawer while it is open, open it
			// while it is closed.
			actionBar.setHomeActionContentDescription(open ? R.string.drawer_close : R.string.drawer_open);
		}
	}
}
