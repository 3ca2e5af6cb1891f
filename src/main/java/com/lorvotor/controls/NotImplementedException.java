/*
 * An unchecked exception with no message or cause; methods need not declare it.
 */
package com.lorvotor.controls;

public class NotImplementedException extends RuntimeException
{
	public NotImplementedException()
	{
	}
}
