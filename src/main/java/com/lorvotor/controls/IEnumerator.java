package com.lorvotor.controls;

/**
 * Walks a sequence: moveNext steps to the next item and says whether there is one.
 */
public interface IEnumerator
{
	boolean moveNext();

	Object getCurrentObject();

	void reset();
}
