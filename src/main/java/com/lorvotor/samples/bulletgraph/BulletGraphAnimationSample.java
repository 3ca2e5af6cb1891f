/*
 * Builds a sample screen with a bullet graph on a 0–100 scale, three shaded bands and a caption
 * above it, all in a vertical layout. Each tap on the graph runs a handler that applies the next
 * of four preset scale, value and target setups. The handler then advances a static counter that
 * wraps back to the first preset after the fourth.
 */
package com.lorvotor.samples.bulletgraph;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotor.controls.BulletGraphView;
import com.lorvotor.controls.LinearGraphRange;
import com.lorvotor.graphics.SolidColorBrush;
import com.lorvotor.samplesbrowser.SampleLayout;

public class BulletGraphAnimationSample extends SampleLayout {

	public BulletGraphAnimationSample(Activity activity) {
		super(activity);

		BulletGraphView gauge = new BulletGraphView(context);

		SolidColorBrush fontBrush = new SolidColorBrush(Color.WHITE);
		gauge.setFontBrush(fontBrush);

	    gauge.setTransitionDuration(1000);

	    gauge.setMinimumValue(0.0);
	    gauge.setMaximumValue(100.0);
	    gauge.setTargetValue(60.0);
	    gauge.setValue(40.0);

	
        // The same white brush instance is passed for both the value bar and the target marker.
        SolidColorBrush b = new SolidColorBrush();
        b.setColor(Color.WHITE);
        gauge.setValueBrush(b);
        gauge.setTargetValueBrush(b);
    
	
        // The three ranges meet end to end (0–20, 20–60 and 60–100) and cover the initial scale in
        // light, medium and dark gray.
        LinearGraphRange lgrange1 = new LinearGraphRange();
        lgrange1.setStartValue(0);
        lgrange1.setEndValue(20);
        SolidColorBrush brush =
        		new SolidColorBrush();
        brush.setColor(Color.LTGRAY);
        lgrange1.setBrush(brush);
      
	
        LinearGraphRange lgrange2 = new LinearGraphRange();
        lgrange2.setStartValue(20);
        lgrange2.setEndValue(60);
        SolidColorBrush brush1 =
        		new SolidColorBrush();
        brush1.setColor(Color.GRAY);
        lgrange2.setBrush(brush1);
      
	
        LinearGraphRange lgrange3 = new LinearGraphRange();
        lgrange3.setStartValue(60);
        lgrange3.setEndValue(100);
        SolidColorBrush brush2 =
        		new SolidColorBrush();
        brush2.setColor(Color.DKGRAY);
        lgrange3.setBrush(brush2);
      
	
	    gauge.addRange(lgrange1);
		gauge.addRange(lgrange2);
		gauge.addRange(lgrange3);
		
		// Converts 150 density-independent pixels to device pixels, so the gauge has the same
		// physical height at any screen density; for example, 150 dp at density 2.0 gives 300 px.
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
		params.gravity = Gravity.CENTER;
		gauge.setLayoutParams(params);


		// The counter is static and shared by every instance, so resetting it here makes each
		// newly built sample start its taps at the first preset.
		_count = 0;
		gauge.setOnClickListener( new View.OnClickListener(){
				
			@Override
			public void onClick(View v) {
				HandleBulletGraphTouch(v);
				
			}});
		
		gauge.setClickable(true);
		
		TextView textview = new TextView(context);
        // The caption size is given in raw pixels, unlike the gauge height above.
        FrameLayout.LayoutParams param =
        		new FrameLayout.LayoutParams(700, 70);
		textview.setLayoutParams(param);
		textview.setText("Tap the BulletGraph!");
		
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		layout.addView( textview);
		layout.addView(gauge);
	
		addView(layout);
	}

	private static int _count = 0;

	/**
	 * This is registered only as the gauge's click listener, so the view passed in is the
	 * BulletGraphView and the cast holds.
	 */
	private static void HandleBulletGraphTouch(View v) {
		BulletGraphView gauge = (BulletGraphView)v;
		
	    // Each case sets the same six properties (inversion, bounds, value, target and minor tick
	    // count), so nothing from an earlier preset carries into the next.
	    switch (_count)
	    {
	        case 0:
		        // Only this first preset flips the scale direction; the other three set it back to
		        // false.
		        gauge.setIsScaleInverted(true);
		        gauge.setMinimumValue( 20.0);
		        gauge.setMaximumValue (40.0);
				gauge.setValue ( 25.0);
				gauge.setTargetValue (35.0);
		        gauge.setMinorTickCount(2.0);
	            break;
	        case 1:

		        gauge.setIsScaleInverted(false);
		        gauge.setMinimumValue( 10.0);
		        gauge.setMaximumValue (900.0);
				gauge.setValue(50.0);
				gauge.setTargetValue(40.0);
		        gauge.setMinorTickCount(5.0);
	            break;
	        case 2:

		        gauge.setIsScaleInverted(false);
		        gauge.setMinimumValue( 30.0);
				gauge.setMaximumValue (40.0);
				gauge.setValue ( 35.0);
				gauge.setTargetValue(30.0);
		        gauge.setMinorTickCount(1.0);
	            break;
	        case 3:

		        gauge.setIsScaleInverted(false);
		        gauge.setMinimumValue( 40.0);
				gauge.setMaximumValue (90.0);
				gauge.setValue ( 42.0);
				gauge.setTargetValue (80.0);
		        gauge.setMinorTickCount(4.0);
	            break;
	    }

	    // Advances and wraps the counter as 0→1→2→3→0, so taps cycle through the four presets in
	    // order.
	    _count++;
	    if (_count > 3)
	    {
	        _count = 0;
	    }
	}
}
