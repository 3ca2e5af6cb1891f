package com.lorvotor.controls;

/**
 * The modifier key held while a pointer event happens.
 */
public enum ModifierKeys
{
	NONE(0),

	ALT(1),

	CONTROL(2),

	SHIFT(4);

	private int _value;
	ModifierKeys(int value)
	{
		_value = value;
	}

	public int getValue()
	{
		return _value;
	}
}
