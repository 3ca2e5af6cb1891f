package com.lorvotor.controls;

/**
 * Defines the types of splines that can be used to draw splines.
 */
public enum SplineType {

	/**
	 * A natural spline.
	 */
	NATURAL(0),

	/**
	 * A clamped spline.
	 */
	CLAMPED(1);
	
	private int _value;
	SplineType(int value) { _value = value; }
	public int getValue() { return _value; }
	
	/**
	 * The reverse of getValue. Any integer other than 0 or 1 returns null, so callers must handle
	 * null.
	 */
	public static SplineType valueOf(int value) {
		switch (value) {
			case 0: return SplineType.NATURAL;
			case 1: return SplineType.CLAMPED;
			
			default: return null;
		}
	}
}
