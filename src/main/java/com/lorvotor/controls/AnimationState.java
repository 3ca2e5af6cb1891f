/*
 * Holds the mutable per-animation data that AnimationManager creates, reads on each frame and
 * hands to the tick action; every setter stores its argument and returns it.
 */
package com.lorvotor.controls;

import java.util.Calendar;

class AnimationState
{
	/**
	 * From and to values are not read by AnimationManager; they reach the tick action through the
	 * state it receives.
	 */
	private double _fromValue;
	public double setToValue(double value)
	{
		_toValue = value;
		return value;
	}
	private double _toValue;
	public double getToValue()
	{
		return _toValue;
	}
	public double setFromValue(double value)
	{
		_fromValue = value;
		return value;
	}
	public double getFromValue()
	{
		return _fromValue;
	}
	private Object _target;
	public Object setTarget(Object value)
	{
		_target = value;
		return value;
	}
	public Object getTarget()
	{
		return _target;
	}
	private int _duration;
	public int setDuration(int value)
	{
		_duration = value;
		return value;
	}
	public int getDuration()
	{
		return _duration;
	}
	private Calendar _startTime;
	public Calendar setStartTime(Calendar value)
	{
		_startTime = value;
		return value;
	}
	public Calendar getStartTime()
	{
		return _startTime;
	}
	private Action__2<Double, AnimationState> _tick;
	public Action__2<Double, AnimationState> setTick(Action__2<Double, AnimationState> value)
	{
		_tick = value;
		return value;
	}
	public Action__2<Double, AnimationState> getTick()
	{
		return _tick;
	}
	private Func__2<Double, Double> _easing;
	public Func__2<Double, Double> setEasing(Func__2<Double, Double> value)
	{
		_easing = value;
		return value;
	}
	public Func__2<Double, Double> getEasing()
	{
		return _easing;
	}
	private String _key;
	public String setKey(String value)
	{
		_key = value;
		return value;
	}
	public String getKey()
	{
		return _key;
	}
	/**
	 * Elapsed milliseconds at the last rendered frame, starting at 0; frames closer than 16 ms to
	 * it are skipped except the final one.
	 */
	private int _lastRender;
	public int setLastRender(int value)
	{
		_lastRender = value;
		return value;
	}
	public int getLastRender()
	{
		return _lastRender;
	}
	/**
	 * True only on the frame where elapsed time reached the duration, letting the tick action
	 * detect its final call.
	 */
	private boolean _isCompleting;
	public boolean setIsCompleting(boolean value)
	{
		_isCompleting = value;
		return value;
	}
	public boolean getIsCompleting()
	{
		return _isCompleting;
	}
}
