package com.lorvotor.controls;

/**
 * Specifies the type of GS1 DataBar barcode. 
 */
public enum GS1CodeType
{
	/**
	 * The omnidirectional type of GS1 DataBar barcode.
	 */
	OMNIDIRECTIONAL(0),

	/**
	 * The stacked omnidirectional type of GS1 DataBar barcode.
	 */
	STACKEDOMNIDIRECTIONAL(1),

	/**
	 * The expanded type of GS1 DataBar barcode.
	 */
	EXPANDED(2),

	/**
	 * The truncated type of GS1 DataBar barcode.
	 */
	TRUNCATED(3),

	/**
	 * The stacked type of GS1 DataBar barcode.
	 */
	STACKED(4),

	/**
	 * The limited type of GS1 DataBar barcode.
	 */
	LIMITED(5);
	
	/**
	 * valueOf reads this number, not ordinal(). Keep both in step when adding a constant.
	 */
	private int _value;

	private GS1CodeType(int value)
	{
		_value = value;
	}

	public int getValue()
	{
		return _value;
	}

	/**
	 * Unlike Enum.valueOf(String), an unknown number gives null instead of throwing.
	 */
	public static GS1CodeType valueOf(int value)
	{
		GS1CodeType type;
		switch (value)
		{
			case 0:
				type = OMNIDIRECTIONAL;
				break;

			case 1:
				type = STACKEDOMNIDIRECTIONAL;
				break; 				

			case 2:
				type = EXPANDED;
				break;

			case 3:
				type = TRUNCATED;
				break;				

			case 4:
				type = STACKED;
				break;				

			case 5:
				type = LIMITED;
				break;

			default:
				type = null;
		}

		return type;
	}
}
