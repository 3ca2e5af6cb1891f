/*
 * Static char helpers: narrow byte or int codes to char, read a char's numeric code, test for a
 * digit at a string index, and compare chars and Characters in each boxed or unboxed mix.
 */
package com.lorvotor.controls;

public class CharHelper
{
	public static char fromCharCode(byte code)
	{
		return (char)code;
	}

	public static char fromCharCode(int code)
	{
		return (char)code;
	}

	public static int charCodeAt(char target, int index)
	{
		return (int)target;
	}

	public static boolean isDigit(String text, int index)
	{
	    return Character.isDigit(text.charAt(index));
	}

	public static String toString(char target)
	{
		return String.valueOf(target);
	}

	public static boolean equals(char target, char c)
	{
		return target == c;
	}

	public static boolean equals(Character target, Character c)
	{
		return target.equals(c);
	}

	public static boolean equals(Character target, char c)
	{
		return target.equals(c);
	}

	public static boolean equals(char target, Character c)
	{
		// A null Character compares unequal instead of failing on unboxing.
		if (c == null)
		{
			return false;
		}
		return target == c.charValue();
	}
}
