package com.lorvotor.controls;

/**
 * Defines the calculator type.
 */
public enum ErrorBarCalculatorType
{
	/**
	 * Fixed error value.
	 */
	FIXED(0),

	/**
	 * Percentage error value.
	 */
	PERCENTAGE(1),

	/**
	 * Calculate Min/Max values from Low/High data values.
	 */
	DATA(2),

	/**
	 * Calculate error value using standard deviation.
	 */
	STANDARDDEVIATION(3),

	/**
	 * Calculate standard error of values.
	 */
	STANDARDERROR(4);

	private int _value;

	ErrorBarCalculatorType(int value)
	{
		_value = value;
	}


	public int getValue()
	{
		return _value;
	}

	/**
	 * Codes 0 to 4 follow the declared order. Any other code yields null instead of throwing, so
	 * callers must check for null.
	 */
	public static ErrorBarCalculatorType valueOf(int value)
	{
		switch (value)
		{
			case 0:
				return ErrorBarCalculatorType.FIXED;
			case 1:
				return ErrorBarCalculatorType.PERCENTAGE;
			case 2:
				return ErrorBarCalculatorType.DATA;
			case 3:
				return ErrorBarCalculatorType.STANDARDDEVIATION;
			case 4:
				return ErrorBarCalculatorType.STANDARDERROR;
		}
		return null;
	}
}
