package com.lorvotor.controls;

/**
 * Base for untyped enumerators written as anonymous classes (usually state machines) that supply
 * moveNext and getCurrentObject.
 */
public abstract class EnumeratorImpl implements IEnumerator
{
	/**
	 * These enumerators cannot be rewound, so reset always throws.
	 */
	@Override
	public void reset()
	{
		throw new NotImplementedException();
	}
}
