/*
 * Builds a sample screen with a pie chart filling a frame and a legend pinned to its top-right
 * corner. The chart reads labels and values from a small category data set and starts with the
 * slice at index 1 exploded. Tapping a slice toggles both its explosion and its selection. Slices
 * are filled and outlined with a palette of five two-stop radial gradient brushes.
 */
package com.lorvotor.samples.chart;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lorvotor.controls.ItemLegendView;
import com.lorvotor.controls.OnSliceClickListener;
import com.lorvotor.controls.PieChartView;
import com.lorvotor.controls.SliceClickEvent;
import com.lorvotor.data.CategoryDataSmallSample;
import com.lorvotor.graphics.BrushPalette;
import com.lorvotor.graphics.GradientStop;
import com.lorvotor.graphics.RadialGradientBrush;
import com.lorvotor.graphics.SolidColorBrush;
import com.lorvotor.samplesbrowser.SampleLayout;

public class PieChartRadialGradientSample extends SampleLayout {
	
	public PieChartRadialGradientSample(Activity activity) {
		super(activity);
		 
		
		FrameLayout frame = new FrameLayout(context);
		PieChartView view  = new PieChartView(context);
		view.setBackgroundColor(Color.WHITE);
		CategoryDataSmallSample smt = new CategoryDataSmallSample();
		
		view.explodeSlice(1);
		
		view.setDataSource(smt);
		
		// Names the fields to read from each data item: labels come from "label" and values from
		// "Value".
		view.setLabelMemberPath("label");
		view.setValueMemberPath("Value");
        view.setAllowSliceExplosion(true);
        view.setExplodedRadius(0.2);
        view.setRadiusFactor(0.7);
        
        
        view.setOnSliceClickListener( new OnSliceClickListener() {
			
			@Override
			public void onSliceClick(PieChartView view, SliceClickEvent event) {
				// Both flags are inverted from their current state, so a second tap on the same
				// slice pulls it back in and deselects it.
				event.setIsExploded( !event.getIsExploded());
				event.setIsSelected( !event.getIsSelected());
				
			}
		});
        
        FrameLayout.LayoutParams params = 
        		new FrameLayout.LayoutParams(
        				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		
        
        view.setLayoutParams(params);        
        // Each call builds a fresh palette, so fills and outlines get separate but identical sets
        // of brushes.
        view.setBrushes(getRadislGradientPalette());
        view.setOutlines(getRadislGradientPalette());
        
        // create legend
        
        ItemLegendView legend = new ItemLegendView(context);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
        		FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// Top-right gravity pins the legend in the frame's corner, and because the legend is added
		// after the chart, it is drawn on top of it.
		params2.gravity = Gravity.RIGHT | Gravity.TOP;
        legend.setLayoutParams(params2);
        view.setLegend(legend);
			
        frame.addView(view);
        frame.addView(legend);
		sampleContainer.addView(frame);
        
        
	}

	/**
	 * Builds five brushes, each a radial gradient from one color at offset 0.0 to a second at 1.0.
	 * Each uses the RadialGradientBrush defaults of center 0.5, 0.5 and radius 0.5.
	 */
	private BrushPalette getRadislGradientPalette() {
		BrushPalette b = new BrushPalette();
		
		b.getBrushes().add(new RadialGradientBrush(new GradientStop(Color.parseColor("#FF50a8be"), 0.0), new GradientStop( Color.parseColor("#FF357686"), 1.0)));
		b.getBrushes().add(new RadialGradientBrush(new GradientStop( Color.parseColor("#FFfc6754"), 0.0), new GradientStop( Color.parseColor("#FFe45340"), 1.0)));
		b.getBrushes().add(new RadialGradientBrush(new GradientStop( Color.parseColor("#FFedb22c"), 0.0), new GradientStop( Color.parseColor("#FFfec33c"), 1.0)));
		b.getBrushes().add(new RadialGradientBrush(new GradientStop( Color.parseColor("#FF3c6399"), 0.0), new GradientStop( Color.parseColor("#FF264f88"), 1.0)));
		b.getBrushes().add(new RadialGradientBrush(new GradientStop( Color.parseColor("#FF91af49"), 0.0), new GradientStop( Color.parseColor("#FF809d38"), 1.0)));
		
		return b;
	}
	
	/**
	 * Builds a palette of the same size from five solid colors instead of gradients.
	 */
	private BrushPalette getSolidBrushPalette() {
		BrushPalette b = new BrushPalette();
		
		b.getBrushes().add(new SolidColorBrush(Color.parseColor( "#FFB1BFC9" )));
		b.getBrushes().add(new SolidColorBrush(Color.parseColor( "#FF798995" )));
		b.getBrushes().add(new SolidColorBrush(Color.parseColor( "#FF4F606C" )));
		b.getBrushes().add(new SolidColorBrush(Color.parseColor( "#FF374650" )));
		b.getBrushes().add(new SolidColorBrush(Color.parseColor( "#FF162C3B" )));
		return b;
	}

}
