/*
 * Checks MainActivity just after it starts: the drawer and content views, one drawer entry per
 * sample and the app title. It also checks back and forward navigation before any sample is
 * picked. Each test builds its own activity through Robolectric.
 */
package com.lorvotor.samplesbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsWithTheDrawerListOfEverySample() {
		// setup() takes the activity through create, start and resume.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(activity.findViewById(R.id.drawer_layout) instanceof FrameLayout);
		assertTrue(activity.findViewById(R.id.content_frame) instanceof FrameLayout);
		ListView list = (ListView) activity.findViewById(R.id.left_drawer);
		assertEquals(View.VISIBLE, list.getVisibility());
		// One drawer entry for each entry of SAMPLES.
		assertEquals(MainActivity.SAMPLES.length, list.getAdapter().getCount());
		assertEquals("Samples Browser", activity.getTitle().toString());
	}

	@Test
	public void backBeforeAnyPickOpensTheLastSampleAndForwardTheFirst() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With nothing picked yet, back wraps around to the last sample and sets the title to its
		// simple name.
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_back));
		assertEquals(MainActivity.SAMPLES[MainActivity.SAMPLES.length - 1].getSimpleName(), activity.getTitle().toString());
		// Forward from the last sample wraps around to the first.
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_forward));
		assertEquals(MainActivity.SAMPLES[0].getSimpleName(), activity.getTitle().toString());
	}
}
