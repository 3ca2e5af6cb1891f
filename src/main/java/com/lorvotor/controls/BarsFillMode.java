package com.lorvotor.controls;

/**
 * Defines how the bars of a barcode fill the available space.
 */
public enum BarsFillMode
{
	/**
	 * Bars are sized proportionally so that the barcode fills the available space.
	 */
	FILLSPACE(0),

	/**
	 * Bars get equal whole-pixel sizes, which may leave part of the space unused.
	 */
	ENSUREEQUALSIZE(1);
	
	private int _value;

	BarsFillMode(int value)
	{
		_value = value;
	}

	// Returns the numeric value of the enum type.
	public int getValue()
	{
		return _value;
	}

	// Gets the BarsFillMode element given the specified value of the enum.
	public static BarsFillMode valueOf(int value)
	{
		// The values match getValue. Any other number returns null, so callers must handle that
		// case.
		switch (value)
		{
			case(0) : 
				return FILLSPACE;
				
			case(1) : 
				return ENSUREEQUALSIZE;
		}
		return null;
	}

}
