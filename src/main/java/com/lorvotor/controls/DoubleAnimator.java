package com.lorvotor.controls;

/**
 * Holds the tick provider that animations share.
 */
public class DoubleAnimator
{
	private static ITickProvider _tickProvider;

	public static ITickProvider setTickProvider(ITickProvider value)
	{
		_tickProvider = value;
		return value;
	}

	public static ITickProvider getTickProvider()
	{
		return _tickProvider;
	}
}
