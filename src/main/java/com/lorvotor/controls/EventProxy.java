package com.lorvotor.controls;

/**
 * Turns a platform's pointer input into contact and mouse events in container coordinates. A
 * gesture that starts outside the viewport raises nothing.
 */
public abstract class EventProxy
{
	/**
	 * The area that accepts new gestures; null accepts all of them.
	 */
	private Rect _viewport;
	public Rect setViewport(Rect value)
	{
		_viewport = value;
		return value;
	}
	public Rect getViewport()
	{
		return _viewport;
	}

	/**
	 * The modifier key held during the latest event.
	 */
	private ModifierKeys _currentModifiers;
	public ModifierKeys setCurrentModifiers(ModifierKeys value)
	{
		_currentModifiers = value;
		return value;
	}

	private ContactHandler _contactStarted;
	public ContactHandler setContactStarted(ContactHandler value)
	{
		_contactStarted = value;
		return value;
	}

	private ContactHandler _contactCompleted;
	public ContactHandler setContactCompleted(ContactHandler value)
	{
		_contactCompleted = value;
		return value;
	}

	private TouchHandler _mouseDown;
	public TouchHandler setMouseDown(TouchHandler value)
	{
		_mouseDown = value;
		return value;
	}

	private TouchHandler _mouseUp;
	public TouchHandler setMouseUp(TouchHandler value)
	{
		_mouseUp = value;
		return value;
	}

	private TouchHandler _mouseOver;
	public TouchHandler setMouseOver(TouchHandler value)
	{
		_mouseOver = value;
		return value;
	}

	private TouchHandler _mouseLeave;
	public TouchHandler setMouseLeave(TouchHandler value)
	{
		_mouseLeave = value;
		return value;
	}

	private Action__3<Point, Point, Boolean> _pinch;
	public Action__3<Point, Point, Boolean> setPinch(Action__3<Point, Point, Boolean> value)
	{
		_pinch = value;
		return value;
	}

	private boolean _inGesture;

	/**
	 * A pointer went down: raises ContactStarted, then MouseDown, when p is in the viewport.
	 */
	protected void pointerDown(Point p, boolean finger)
	{
		_inGesture = _viewport == null || (p.getX() >= _viewport._left && p.getX() <= _viewport._right && p.getY() >= _viewport._top && p.getY() <= _viewport._bottom);
		if (!_inGesture)
		{
			return;
		}
		if (_contactStarted != null)
		{
			_contactStarted.invoke(p, finger);
		}
		if (_mouseDown != null)
		{
			_mouseDown.invoke(p);
		}
	}

	/**
	 * The pointer moved during a gesture: raises MouseOver.
	 */
	protected void pointerMoved(Point p, boolean finger)
	{
		if (!_inGesture)
		{
			return;
		}
		if (_mouseOver != null)
		{
			_mouseOver.invoke(p);
		}
	}

	/**
	 * A second pointer is down during the gesture: raises Pinch with the first pointer, the
	 * second, and whether the second one just went down.
	 */
	protected void pointersMoved(Point first, Point second, boolean started)
	{
		if (!_inGesture)
		{
			return;
		}
		if (_pinch != null)
		{
			_pinch.invoke(first, second, started);
		}
	}

	/**
	 * The gesture ended: raises ContactCompleted, then MouseUp, or MouseLeave when it was
	 * cancelled instead of released.
	 */
	protected void pointerUp(Point p, boolean finger, boolean cancelled)
	{
		if (!_inGesture)
		{
			return;
		}
		_inGesture = false;
		if (_contactCompleted != null)
		{
			_contactCompleted.invoke(p, finger);
		}
		TouchHandler handler = cancelled ? _mouseLeave : _mouseUp;
		if (handler != null)
		{
			handler.invoke(p);
		}
	}
}
