/*
 * Adapts an array, Enumeration or Iterable to IEnumerable by choosing a wrapper in the constructor
 * and forwarding enumeration to it. Hashing and equality depend on the identity of the wrapped
 * object.
 */
package com.lorvotor.controls;

import java.util.Enumeration;

class CollectionWrapper implements IEnumerable
{

    private Object _inner;
    public Object getInner()
    {
        return _inner;
    }
    private IEnumerable innerEnumerable;

    public CollectionWrapper(Object inner)
    {
        this._inner = inner;
        // A later match replaces an earlier one, so an object that is both Enumeration and
        // Iterable gets the Iterable wrapper. With no match, innerEnumerable stays null and
        // getEnumeratorObject throws NullPointerException.
        if (_inner instanceof Object[])
        {
            this.innerEnumerable = new ArrayEnumerableWrapper((Object[])_inner);
        }

        if ((Enumeration)Caster.dynamicCast(_inner, Enumeration.class) != null)
        {
            this.innerEnumerable = new EnumerableWrapper((Enumeration)_inner);
        }
        if ((Iterable)Caster.dynamicCast(_inner, Iterable.class) != null)
        {
            this.innerEnumerable = new IterableWrapper((Iterable)_inner);
        }

    }

    public IEnumerator getEnumeratorObject()
    {
        return innerEnumerable.getEnumeratorObject();
    }

    @Override
    public int hashCode()
    {
        return (int)Integer.valueOf(System.identityHashCode(this._inner)) * 17;
    }

    @Override
    public boolean equals(Object other)
    {
        // Only hash codes are compared, so two wrappers around the same object are equal.
        return other != null && hashCode() == other.hashCode();
    }
}
