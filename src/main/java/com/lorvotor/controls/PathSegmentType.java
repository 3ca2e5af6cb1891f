package com.lorvotor.controls;

/**
 * Type of a path segment.
 */

public enum PathSegmentType
{
	/**
	 * Line segment.
	 */
	LINE(0),
	/**
	 * Bezier segment.
	 */
	BEZIER(1),
	/**
	 * PolyBezier segment.
	 */
	POLYBEZIER(2),
	/**
	 * Polyline segment.
	 */
	POLYLINE(3),
	/**
	 * Arc segment.
	 */
	ARC(4);

	/**
	 * Returns the int value of the enum.
	 */
	public int getValue()
	{
		return _value;
	}

	private int _value;

	private PathSegmentType(int value)
	{
		_value = value;
	}

	/**
	 * Returns the enum of the int value.
	 */
	public static PathSegmentType valueOf(int value)
	{
	 // Inverse of getValue for 0 to 4. Any other int returns null instead of throwing, so callers
	 // must handle a missing type.
	 switch(value) { case 0: return LINE;
	case 1: return BEZIER;
	case 2: return POLYBEZIER;
	case 3: return POLYLINE;
	case 4: return ARC; }
	 return null;
	}
}
