/*
 * Compares two bytes by value, as a static equals helper.
 */
package com.lorvotor.controls;

public class ByteHelper
{
	public static boolean equals(byte target, byte b)
	{
		return target == b;
	}
}
