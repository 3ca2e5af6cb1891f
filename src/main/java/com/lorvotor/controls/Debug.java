package com.lorvotor.controls;

import android.util.Log;

public class Debug
{
	/**
	 * Logs the message as an error when the condition does not hold.
	 */
	public static void doAssert(boolean condition, String message)
	{
		if (!condition)
		{
			Log.e("Debug", message);
		}
	}
}
