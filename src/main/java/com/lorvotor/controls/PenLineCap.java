package com.lorvotor.controls;

/**
 * Style of line endings.
 */

public enum PenLineCap
{
	/**
	 * A rectangular cap that is drawn at the exact end of the line.
	 */
	FLAT(0),
	/**
	 * A square shaped cap.
	 */
	SQUARE(1),
	/**
	 * A semicircular cap.
	 */
	ROUND(2),
	/**
	 * A triangle cap.
	 */
	TRIANGLE(3);

	/**
	 * Returns the int value of the enum.
	 */
	public int getValue()
	{
		return _value;
	}

	private int _value;

	private PenLineCap(int value)
	{
		_value = value;
	}

	/**
	 * Returns the enum of the int value.
	 */
	public static PenLineCap valueOf(int value)
	{
	 // Inverse of getValue for 0 to 3. Other ints return null instead of throwing, so check the
	 // result.
	 switch(value) { case 0: return FLAT;
	case 1: return SQUARE;
	case 2: return ROUND;
	case 3: return TRIANGLE; }
	 return null;
	}
}
