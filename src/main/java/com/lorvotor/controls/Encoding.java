package com.lorvotor.controls;

import java.nio.charset.Charset;

/**
 * Turns text into bytes with the Java charset of the given name. Characters the charset cannot
 * hold become its replacement byte, '?' for most.
 */
public class Encoding implements IEncoding
{
	private final String _name;

	private final Charset _charset;

	/**
	 * Throws IllegalArgumentException for a name that no installed charset has.
	 */
	public Encoding(String name)
	{
		_name = name;
		_charset = Charset.forName(name);
	}

	@Override
	public String getName()
	{
		return _name;
	}

	public byte[] getBytes(String text)
	{
		return text.getBytes(_charset);
	}
}
