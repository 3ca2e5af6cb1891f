/*
 * Two axes, X and Y, with integer codes 0 and 1; valueOf(int) maps a code back and returns null
 * for any other number.
 */
package com.lorvotor.controls;

/**
 * Defines the calculator reference.
 */
public enum ErrorBarCalculatorReference
{
	X(0),

	Y(1);

	private int _value;

	ErrorBarCalculatorReference(int value)
	{
		_value = value;
	}


	public int getValue()
	{
		return _value;
	}

	public static ErrorBarCalculatorReference valueOf(int value)
	{
		switch (value)
		{
			case 0:
				return ErrorBarCalculatorReference.X;
			case 1:
				return ErrorBarCalculatorReference.Y;
		}
		return null;
	}
}
