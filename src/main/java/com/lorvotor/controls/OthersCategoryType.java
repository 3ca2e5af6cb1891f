package com.lorvotor.controls;

/**
 * Represents the type of the value of the category which aggregates
 * all slice values lower than a threshold value.
 */

public enum OthersCategoryType
{
	/**
	 * The <b>OthersCategoryThreshold</b> property is compared with the slice values
	 * directly.
	 */
	NUMBER(0),
	/**
	 * The <b>OthersCategoryThreshold</b> property is compared with the corresponding
	 * slice values percents.
	 */
	PERCENT(1);

	/**
	 * Returns the int value of the enum.
	 */
	public int getValue()
	{
		return _value;
	}

	private int _value;

	private OthersCategoryType(int value)
	{
		_value = value;
	}

	/**
	 * Returns the enum of the int value.
	 */
	public static OthersCategoryType valueOf(int value)
	{
	 // Maps a stored int back to its constant. Any value other than 0 or 1 returns null rather
	 // than throwing, so callers must check the result.
	 switch(value) { case 0: return NUMBER;
	case 1: return PERCENT; }
	 return null;
	}
}
