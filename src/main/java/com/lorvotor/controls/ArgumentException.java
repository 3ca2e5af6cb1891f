/*
 * Unchecked exception for a bad argument that carries only a message.
 */
package com.lorvotor.controls;

public class ArgumentException extends RuntimeException
{
	public ArgumentException(String message)
	{
		super(message);
	}
}
