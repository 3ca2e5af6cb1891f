/*
 * Lists the event kinds that GridEventRouter passes to its end point, each with a fixed integer
 * code.
 */
package com.lorvotor.controls;

public enum GridEventTypes {
	ONCELLCREATED(0),
	ONCELLSELECTED(1),
	ONROWSELECTED(2),
	ONCELLDESELECTED(3),
	ONROWDESELECTED(4),
	ONCELLSELECTING(5),
	ONROWSELECTING(6),
	ONCELLDESELECTING(7),
	ONROWDESELECTING(8),
	ONSCROLLTO(9),
	ONSCROLLTOPOINT(10);
	
	private int _value;
	
	private GridEventTypes(int value)
	{
		this._value = value;
	}
	
	public int getValue()
	{
		return _value;
	}
	
	/**
	 * Maps a code back to its constant, from 0 for ONCELLCREATED to 10 for ONSCROLLTOPOINT, and
	 * returns null rather than throwing for any other code, so callers must check the result.
	 */
	public static GridEventTypes valueOf(int value)
	{
		switch (value)
		{
			case 0:
				return GridEventTypes.ONCELLCREATED;
			case 1:
				return GridEventTypes.ONCELLSELECTED;
			case 2:
				return GridEventTypes.ONROWSELECTED;
			case 3:
				return GridEventTypes.ONCELLDESELECTED;
			case 4:
				return GridEventTypes.ONROWDESELECTED;
			case 5:
				return GridEventTypes.ONCELLSELECTING;
			case 6:
				return GridEventTypes.ONROWSELECTING;
			case 7:
				return GridEventTypes.ONCELLDESELECTING;
			case 8:
				return GridEventTypes.ONROWDESELECTING;
			case 9:
				return GridEventTypes.ONSCROLLTO;
			case 10:
				return GridEventTypes.ONSCROLLTOPOINT;
		}
		return null;
	}
}
