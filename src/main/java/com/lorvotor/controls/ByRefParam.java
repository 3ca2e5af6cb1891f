package com.lorvotor.controls;

/**
 * Holds a value that a called method may replace, as an out or ref parameter would.
 */
public class ByRefParam<T>
{
	public T value;

	public ByRefParam(T value)
	{
		this.value = value;
	}
}
