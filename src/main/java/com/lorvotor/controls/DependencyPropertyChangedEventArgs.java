package com.lorvotor.controls;

/**
 * The old and new values of a dependency property, passed to its {@link PropertyChangedCallback}.
 */
public class DependencyPropertyChangedEventArgs
{
	private final Object _oldValue;
	private final Object _newValue;

	public DependencyPropertyChangedEventArgs(Object oldValue, Object newValue)
	{
		_oldValue = oldValue;
		_newValue = newValue;
	}

	public Object getOldValue()
	{
		return _oldValue;
	}

	public Object getNewValue()
	{
		return _newValue;
	}
}
