package com.lorvotor.controls;

/**
 * Orders two values: negative when x comes first, zero when equal, positive when y comes first.
 */
public interface IComparer__1<T>
{
	int compare(T x, T y);
}
