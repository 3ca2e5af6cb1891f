package com.lorvotor.controls;

/**
 * Thrown when the argument or value that the message names is null.
 */
public class ArgumentNullException extends ArgumentException
{
	public ArgumentNullException(String paramName)
	{
		super(paramName);
	}
}
