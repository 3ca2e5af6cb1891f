/*
 * Wraps a StringBuilder; both append overloads return this so calls can chain, while appendLine
 * and insert return nothing.
 */
package com.lorvotor.controls;

/**
 * A string builder whose appendLine ends each line with a newline.
 */
public class IGStringBuilder
{
	private final StringBuilder _inner = new StringBuilder();

	public IGStringBuilder append(String value)
	{
		_inner.append(value);
		return this;
	}

	public IGStringBuilder append(char value)
	{
		_inner.append(value);
		return this;
	}

	public void appendLine(String value)
	{
		// Two calls with "a" and "b" leave "a\nb\n", each line ending in the newline.
		_inner.append(value).append('\n');
	}

	public void insert(int index, String value)
	{
		_inner.insert(index, value);
	}

	@Override
	public String toString()
	{
		return _inner.toString();
	}
}
