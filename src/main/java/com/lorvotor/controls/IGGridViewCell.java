/*
 * Text cell that paints its background from its selection state and turns a tap into a cell-input
 * "up" on its input manager. setBackgroundColor only stores the normal color and marks the model's
 * content dirty. refreshContent, when the content is dirty, and attaching the cell both recompute
 * the painted background from the model using the normal and selected colors. Touch handling
 * follows one pointer, and moving past the paging touch slop on either axis cancels the tap.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class IGGridViewCell extends IGGridViewTextCell{

    /**
     * Pointer id and start position are captured on ACTION_DOWN. _touchCanceled is set once
     * movement passes the slop or the pointer is lost.
     */
    int _activePointerID;
    float _initXPos;
    float _initYPos;
    float _touchSlop;
    boolean _touchCanceled;
    
    private int _normalBackgroundColor;
    public int selectedBackgroundColor;
   
    
    
    
    @Override
    public void setBackgroundColor(int color){
         _normalBackgroundColor = color;
        if (this.getModel() != null)
        	this.getModel().setIsContentDirty(true);
    }
    /**
     * Returns the stored normal color, not the color currently painted.
     */
    public int getBackgroundColor(){
    	return _normalBackgroundColor;
    }
    public IGGridViewCell(Context context,String styleKey){
        super(context, styleKey);
        
        ViewConfiguration vc =  ViewConfiguration.get(context);
        
        _touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
        
        this.setBackgroundColor(0);
        
        _normalBackgroundColor = 0;
        
       	selectedBackgroundColor = Color.argb(255, 58, 190, 232);
    }
        
    @Override
	public  void refreshContent()
    {
        super.refreshContent();
        // Repaints only when the content is dirty, the same condition the superclass uses to
        // remeasure its text.
        if(this.getModel().getIsContentDirty()){
            OnSelectedStatusChanged();
        }
    }
    
    @Override
     public void onCellAttached()
    {
        super.onCellAttached();
        // Repaints on every attach, without checking the dirty flag.
        OnSelectedStatusChanged();
    }

    protected void OnSelectedStatusChanged()
    {
        // The model chooses between the normal and selected brushes, and BrushHelper converts the
        // colors to and from brushes.
        super.setBackgroundColor(BrushHelper.getDroidColor(this.getModel().computeBackgroundBrush(BrushHelper.getIGBrush(_normalBackgroundColor), BrushHelper.getIGBrush(selectedBackgroundColor))));
    }
 
	
	@Override
	public boolean onTouchEvent(MotionEvent ev){
		int action = ev.getAction();
		// Masking removes the pointer-index bits, so the checks below see only the action.
		switch(action & MotionEvent.ACTION_MASK){
			case MotionEvent.ACTION_DOWN:
				_touchCanceled = false;
				_activePointerID = MotionEventCompat.getPointerId(ev, 0);
				final int pi = MotionEventCompat.findPointerIndex(ev,_activePointerID);
				_initXPos = MotionEventCompat.getX(ev,pi);
				_initYPos = MotionEventCompat.getY(ev,pi);
				break;
			case MotionEvent.ACTION_MOVE:
				final int pointerIdx = MotionEventCompat.findPointerIndex(ev, _activePointerID);
				// A negative index means the tracked pointer is no longer in the event, so the tap
				// is cancelled.
				if(pointerIdx < 0){
					_touchCanceled = true;
					break;
				}
				float x = MotionEventCompat.getX(ev,pointerIdx);
				float y = MotionEventCompat.getY(ev,pointerIdx);
				
				final float xDiff = Math.abs(x - _initXPos);
				final float yDiff = Math.abs(y - _initYPos);
				
				if(!_touchCanceled){
					// With a slop of 16, a move of 10 in x and 20 in y cancels the tap because 20
					// > 16.
					if(xDiff > _touchSlop || yDiff > _touchSlop){
						_touchCanceled = true;
					}
				}
				
				break;
			case MotionEvent.ACTION_UP:
				if(!_touchCanceled )
				{
					if(this.getInputManager() != null){
						this.getInputManager().cellInputUp(this.getPath());
					}
				}
				break;
		}
		// Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
		// coming to this cell.
		return true;
	}
}
