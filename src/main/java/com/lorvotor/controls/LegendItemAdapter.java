/*
 * Builds or refreshes one legend row: a LinearLayout (horizontal by default) that holds a badge
 * frame and then a text frame. getView creates that row when no view is passed in and otherwise
 * reuses the one given. It then moves the badge view from the update info into the badge frame.
 * Finally it sets the row's text from the item label, the series title or the fragment title, or a
 * default.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LegendItemAdapter {

	
	private Context _context;


	public LegendItemAdapter(Context context) {
		_context = context;
	}
	
	
	public Context getContext() {
		return _context;
	}


	/**
	 * currentView must be null or a row this method returned earlier, because the reuse branch
	 * casts it to LinearLayout and reads children 0 and 1 as FrameLayouts.
	 */
	public View getView(ChartDataContext currentData, View currentView, CustomContentUpdateInfo updateInfo) {
		
		FrameLayout badgeFrame;
		FrameLayout textFrame;
		
		if (currentView == null) {
			LinearLayout lin = new LinearLayout(_context);
			currentView = lin;
			
			badgeFrame = new FrameLayout(_context);
			textFrame = new FrameLayout(_context);
			
			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			parms.gravity = Gravity.CENTER;
			textFrame.setLayoutParams(parms);
			
			LinearLayout.LayoutParams badgeParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			badgeParms.gravity = Gravity.CENTER;
			// Each 5 dp margin is converted to pixels with the display density and truncated by
			// the int cast; at density 2.0 each margin is 10 px.
			badgeParms.leftMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, _context.getResources().getDisplayMetrics());
			badgeParms.topMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, _context.getResources().getDisplayMetrics());
			badgeParms.rightMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, _context.getResources().getDisplayMetrics());
			badgeParms.bottomMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, _context.getResources().getDisplayMetrics());
			
			badgeFrame.setLayoutParams(badgeParms);
			
			
			// Child order matters: the badge frame must stay at index 0 and the text frame at
			// index 1, since the reuse branch reads them back by position.
			lin.addView(badgeFrame);
			lin.addView(textFrame);
		}
		else {
			LinearLayout lin = (LinearLayout)currentView;
			
			badgeFrame = (FrameLayout)lin.getChildAt(0);
			textFrame = (FrameLayout)lin.getChildAt(1);
		}
		
		
		
		// update badge
		
		View badge = (View)updateInfo.getItem("Badge");
		
		if (badge != null) {
			
			ViewGroup badgeParent = (ViewGroup)badge.getParent();
			
			// An Android View can have only one parent, so a badge still attached elsewhere is
			// detached before it is added here; if it already sits in this frame, nothing changes.
			if (badgeFrame != badgeParent) {
				if (badgeParent != null) {
					badgeParent.removeView(badge);
				}
				// Clearing the frame first keeps at most one badge in it.
				badgeFrame.removeAllViews();
				badgeFrame.addView(badge);
			}
		}
		
		
		
		// update text
		
		TextView tv;
		
		// A reused row keeps its single TextView; a new row, or a frame without exactly one child,
		// gets a fresh TextView added.
		if (textFrame.getChildCount() == 1) {
			
			tv = (TextView)textFrame.getChildAt(0);
		}
		else {
			
			tv = new TextView(_context);
			textFrame.addView(tv);
		}
		
		
		// Title precedence: an item label overrides everything, and a series title overrides the
		// default. The fragment title is tried only when there is no series.
		String title = "Series Title";
		
		Series series = currentData.getSeries();
		if (series != null) {
			if (series.getTitle() != null) {
				
				title = series.getTitle().toString();
			}
		}
		else {
			
			StackedFragmentSeries fragmentSeries = currentData.getFragmentSeries();
			
			if (fragmentSeries != null && fragmentSeries.getTitle() != null) {

				title = fragmentSeries.getTitle().toString();
			}
		}
		
		if (currentData.getItemLabel() != null) {
			
			title = currentData.getItemLabel().toString();
		}
		
		tv.setText(title);
		
		
		return currentView;
	}
}
