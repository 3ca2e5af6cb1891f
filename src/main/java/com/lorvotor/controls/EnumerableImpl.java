package com.lorvotor.controls;

/**
 * Base for untyped sequences written as anonymous classes that supply getEnumeratorObject.
 */
public abstract class EnumerableImpl implements IEnumerable
{
}
