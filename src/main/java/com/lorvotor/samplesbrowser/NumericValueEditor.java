/*
 * Builds one editor row for a number: a fixed-size text label on the left and a seek bar beside
 * it, held in a horizontal LinearLayout. The caller adds Layout to its own views and reads or
 * listens to the public SeekBar for the value.
 */
package com.lorvotor.samplesbrowser;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class NumericValueEditor {
	public TextView TextView;
	public SeekBar SeekBar;
	public LinearLayout Layout;
	
	public NumericValueEditor(String title, Activity context)
	{
		// Converts 170 sp to pixels with the screen's display metrics, so the label size follows
		// density and font scale.
		float width = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP,
				170, context.getResources()
						.getDisplayMetrics());
		float height = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP,
				35, context.getResources()
						.getDisplayMetrics());
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				(int) width, (int) height);
		
		
        TextView = new TextView(context);			   
		TextView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		TextView.setLayoutParams(params);
        TextView.setText(title);
        
		
		SeekBar = new SeekBar(context);
		// Progress runs from 0 to 100 and starts at 10.
		SeekBar.setMax(100);
		SeekBar.setProgress(10);
		width = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP,
				130, context.getResources()
						.getDisplayMetrics());
		height = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP,
				40, context.getResources()
						.getDisplayMetrics());
		
		LinearLayout.LayoutParams lin = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		// With weight 1 in a horizontal row, the seek bar takes the width left after the label.
		lin.weight = 1;
		
		SeekBar.setLayoutParams(lin);
		
		Layout = new LinearLayout(context);
		Layout.setOrientation(LinearLayout.HORIZONTAL);
		// Adding the label first puts it on the left.
		Layout.addView(TextView);
        Layout.addView(SeekBar);
        
	}
 

}
