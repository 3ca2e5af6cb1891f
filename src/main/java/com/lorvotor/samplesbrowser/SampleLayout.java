package com.lorvotor.samplesbrowser;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Base of every sample: a FrameLayout made with the activity that shows it. A sample adds its
 * views to itself or to sampleContainer, which fills it.
 */
public class SampleLayout extends FrameLayout {
	protected final Activity context;
	protected final FrameLayout sampleContainer;

	public SampleLayout(Activity activity) {
		super(activity);
		context = activity;
		sampleContainer = new FrameLayout(activity);
		addView(sampleContainer, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}
}
