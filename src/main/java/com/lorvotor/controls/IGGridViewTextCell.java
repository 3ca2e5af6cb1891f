/*
 * Abstract cell holding one TextView with centered black text that fills the cell inside its
 * padding. The text is measured in onMeasure with the cell's own specs, and again in
 * refreshContent with exact sizes taken from the model when its content is dirty.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public abstract class IGGridViewTextCell extends IGGridViewCellBase{

	private TextView _textView;
	public TextView getTextView(){
		return _textView;
	}
	public IGGridViewTextCell(Context context, String styleKey) {
		super(context, styleKey);
		_textView = new TextView(context);
		_textView.setGravity(Gravity.CENTER);
		_textView.setTextColor(Color.BLACK);
		this.addView(_textView);
	}
	@Override 
	protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec){
		super.onMeasure(widthMeasureSpec,heightMeasureSpec);
		// The TextView gets the same specs as the cell, not reduced by padding; onLayout then sets
		// its actual bounds.
		_textView.measure(widthMeasureSpec,heightMeasureSpec);
	}
	@Override 	
	protected void onLayout(boolean changed, int l, int t, int r, int b) { 		
		int paddingTop = this.getPaddingTop();
		int paddingLeft = this.getPaddingLeft();
		int paddingRight = this.getPaddingRight();
		int paddingBottom= this.getPaddingBottom();
		int textViewLeft = paddingLeft;
		int textViewTop = paddingTop;
		// For l=10, r=110, a left padding of 4 and a right padding of 6, the TextView spans from 4
		// to 94 in cell coordinates.
		int textViewRight =	   //total width - right padding	
							   (r - l ) - paddingRight;
		
		int textViewBottom =   //total height - bottom padding
							   (b - t) -paddingBottom;
		_textView.layout(textViewLeft, textViewTop, textViewRight, textViewBottom); 	
	}
	
	@Override
	public void refreshContent()
    {
        super.refreshContent();
        if(this.getModel().getIsContentDirty()){
            
        		// For a model width of 100 with paddings of 4 and 6, the text is measured at
        		// exactly 90.
        		int textViewWidth =	   //total width - any padding	
        				this.getModel().getWidth() - (this.getPaddingRight()+this.getPaddingLeft());
        		
        		int textViewHeight =   //total height -any padding
        				this.getModel().getHeight() - (this.getPaddingBottom()+this.getPaddingTop());
        		
            _textView.measure(View.MeasureSpec.makeMeasureSpec(textViewWidth, View.MeasureSpec.EXACTLY),View.MeasureSpec.makeMeasureSpec(textViewHeight,View.MeasureSpec.EXACTLY));
              
        }
    }
	
}
