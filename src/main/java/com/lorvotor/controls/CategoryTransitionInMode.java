/*
 * Lists the ways a category series can transition in, each tied to a fixed integer code from 0 to
 * 19 that getValue returns.
 */
package com.lorvotor.controls;

public enum CategoryTransitionInMode
{
	/**
	 * Each code equals the constant's position in the declaration, though valueOf does not rely on
	 * that.
	 */
	AUTO(0),

	FROMZERO(1),

	SWEEPFROMLEFT(2),
	SWEEPFROMRIGHT(3),
	SWEEPFROMTOP(4),
	SWEEPFROMBOTTOM(5),
	SWEEPFROMCENTER(6),
	ACCORDIONFROMLEFT(7),
	ACCORDIONFROMRIGHT(8),
	ACCORDIONFROMTOP(9),
	ACCORDIONFROMBOTTOM(10),

	EXPAND(11),


	SWEEPFROMCATEGORYAXISMINIMUM(12),
	SWEEPFROMCATEGORYAXISMAXIMUM(13),
	SWEEPFROMVALUEAXISMINIMUM(14),
	SWEEPFROMVALUEAXISMAXIMUM(15),
	ACCORDIONFROMCATEGORYAXISMINIMUM(16),
	ACCORDIONFROMCATEGORYAXISMAXIMUM(17),
	ACCORDIONFROMVALUEAXISMINIMUM(18),
	ACCORDIONFROMVALUEAXISMAXIMUM(19);

	private int _value;
	CategoryTransitionInMode(int value)
	{
		_value = value;
	}

	public int getValue()
	{
		return _value;
	}

	/**
	 * Reverses getValue through an explicit switch rather than the ordinal, so each case must
	 * match its constant's constructor argument. Any other code, negatives included, yields null
	 * instead of throwing. Example: 12 gives SWEEPFROMCATEGORYAXISMINIMUM.
	 */
	public static CategoryTransitionInMode valueOf(int value)
	{
		switch (value)
		{
			case 0:
				return AUTO;
			case 1:
				return FROMZERO;
			case 2:
				return SWEEPFROMLEFT;
			case 3:
				return SWEEPFROMRIGHT;
			case 4:
				return SWEEPFROMTOP;
			case 5:
				return SWEEPFROMBOTTOM;
			case 6:
				return SWEEPFROMCENTER;
			case 7:
				return ACCORDIONFROMLEFT;
			case 8:
				return ACCORDIONFROMRIGHT;
			case 9:
				return ACCORDIONFROMTOP;
			case 10:
				return ACCORDIONFROMBOTTOM;
			case 11:
				return EXPAND;
			case 12:
				return SWEEPFROMCATEGORYAXISMINIMUM;
			case 13:
				return SWEEPFROMCATEGORYAXISMAXIMUM;
			case 14:
				return SWEEPFROMVALUEAXISMINIMUM;
			case 15:
				return SWEEPFROMVALUEAXISMAXIMUM;
			case 16:
				return ACCORDIONFROMCATEGORYAXISMINIMUM;
			case 17:
				return ACCORDIONFROMCATEGORYAXISMAXIMUM;
			case 18:
				return ACCORDIONFROMVALUEAXISMINIMUM;
			case 19:
				return ACCORDIONFROMVALUEAXISMAXIMUM;
		}
		return null;
	}
}
