package com.lorvotor.controls;

/**
 * A sequence that hands out an untyped enumerator.
 */
public interface IEnumerable
{
	IEnumerator getEnumeratorObject();
}
