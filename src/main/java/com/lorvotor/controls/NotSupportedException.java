/*
 * An unchecked exception carrying no message or cause, needing no throws clause.
 */
package com.lorvotor.controls;

public class NotSupportedException extends RuntimeException
{
	public NotSupportedException()
	{
	}
}
