package com.lorvotor.controls;

/**
 * Base of the public series that plot each item at an X and a Y value on numeric axes.
 */
public abstract class ScatterBase extends Series
{
	ScatterBase(ScatterBaseImplementation implementation)
	{
		super(implementation);
	}
}
