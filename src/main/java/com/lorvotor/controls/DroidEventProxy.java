/*
 * Feeds an Android view's touches into EventProxy's pointer callbacks. The listener set in the
 * constructor passes each MotionEvent to onTouch, which keeps the ids of the gesture's first
 * pointer and of at most one second pointer across events. While both are down it reports pinch
 * positions, and only the first pointer raises down, move and up. Both ids return to -1 when the
 * first pointer lifts or the gesture is cancelled, so later fingers are ignored until the next
 * ACTION_DOWN.
 */
package com.lorvotor.controls;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listens to an Android view's touches. The first pointer of a gesture is followed, and a second
 * one pinches with it; positions are in the view's pixels, which are the container's units.
 */
public class DroidEventProxy extends EventProxy
{
	/**
	 * Id of the pointer that began the gesture, or -1 between gestures, which findPointerIndex
	 * reports as not found.
	 */
	private int _pointerId = -1;
	private int _secondId = -1;

	public DroidEventProxy(View view)
	{
		view.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent e)
			{
				return DroidEventProxy.this.onTouch(e);
			}
		});
	}

	private boolean onTouch(MotionEvent e)
	{
		int action = e.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN)
		{
			// ACTION_DOWN always starts a gesture with its pointer at index 0, so that pointer
			// becomes the followed one.
			_pointerId = e.getPointerId(0);
		}
		int index = e.findPointerIndex(_pointerId);
		// A second pointer is taken only while the first is present and no second is held; a third
		// finger never replaces it.
		if (action == MotionEvent.ACTION_POINTER_DOWN && index >= 0 && _secondId < 0)
		{
			_secondId = e.getPointerId(e.getActionIndex());
		}
		else if (action == MotionEvent.ACTION_POINTER_UP && e.getPointerId(e.getActionIndex()) == _secondId)
		{
			_secondId = -1;
		}
		// Looked up after the id update, so the second finger is found on its own POINTER_DOWN,
		// and its POINTER_UP gives -1 and raises no pinch.
		int second = e.findPointerIndex(_secondId);
		if (index >= 0 && second >= 0 && (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_MOVE))
		{
			// The last argument is true only when the second finger has just gone down, so the
			// receiver can take these points as the pinch's start.
			pointersMoved(new Point(e.getX(index), e.getY(index)), new Point(e.getX(second), e.getY(second)), action == MotionEvent.ACTION_POINTER_DOWN);
		}
		// Other fingers of a multi-touch gesture raise no pointer events of their own.
		if (index < 0 || (action == MotionEvent.ACTION_POINTER_UP && e.getActionIndex() != index))
		{
			return true;
		}
		setCurrentModifiers(modifiers(e.getMetaState()));
		Point p = new Point(e.getX(index), e.getY(index));
		// Any tool but a mouse, a stylus included, counts as a finger.
		boolean finger = e.getToolType(index) != MotionEvent.TOOL_TYPE_MOUSE;
		switch (action)
		{
			case MotionEvent.ACTION_DOWN:
				pointerDown(p, finger);
				break;
			case MotionEvent.ACTION_MOVE:
				pointerMoved(p, finger);
				break;
			case MotionEvent.ACTION_UP:
			// A POINTER_UP that gets here is the first pointer lifting while others stay down; it
			// ends the gesture like ACTION_UP does.
			case MotionEvent.ACTION_POINTER_UP:
				pointerUp(p, finger, false);
				_pointerId = -1;
				_secondId = -1;
				break;
			case MotionEvent.ACTION_CANCEL:
				pointerUp(p, finger, true);
				_pointerId = -1;
				_secondId = -1;
				break;
		}
		return true;
	}

	/**
	 * Only one key is reported, in the order shift, control, alt: shift and control held together
	 * give SHIFT.
	 */
	private static ModifierKeys modifiers(int metaState)
	{
		if ((metaState & android.view.KeyEvent.META_SHIFT_ON) != 0)
		{
			return ModifierKeys.SHIFT;
		}
		if ((metaState & android.view.KeyEvent.META_CTRL_ON) != 0)
		{
			return ModifierKeys.CONTROL;
		}
		if ((metaState & android.view.KeyEvent.META_ALT_ON) != 0)
		{
			return ModifierKeys.ALT;
		}
		return ModifierKeys.NONE;
	}
}
