package com.lorvotor.controls;

/**
 * A list of doubles used as a value, such as the dash and gap lengths of a stroke.
 */
public class DoubleCollection extends DoubleList
{
	public DoubleCollection()
	{
	}
}
