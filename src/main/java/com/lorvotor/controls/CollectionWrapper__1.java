/*
 * Typed counterpart of CollectionWrapper that keeps the element TypeInfo, passes it to each typed
 * wrapper, and reports it through getTypeInfo. Wrapper choice, hashing and equality follow the
 * same rules as CollectionWrapper.
 */
package com.lorvotor.controls;

import java.util.Enumeration;

class CollectionWrapper__1<T> implements IEnumerable__1<T>, IHasTypeParameters

{

    protected TypeInfo __t;
    /**
     * A new description is built on each call: this class with type parameter __t and a single
     * base type, IEnumerable__1 of __t.
     */
    public TypeInfo getTypeInfo()
    {
        TypeInfo baseType0 = new TypeInfo(IEnumerable__1.class, new TypeInfo[]{__t});
        TypeInfo ret = new TypeInfo(CollectionWrapper__1.class);
        ret.baseTypeInfos = new TypeInfo[1];
        ret.baseTypeInfos[0] = baseType0;
        ret.typeParameters = new TypeInfo[]{__t};
        return ret;
    }

    private Object _inner;
    public Object getInner()
    {
        return _inner;
    }
    private IEnumerable__1<T> innerEnumerable;

    public CollectionWrapper__1(TypeInfo t, Object inner)
    {
        this.__t = t;
        this._inner = inner;
        // The last matching check wins, and no match leaves innerEnumerable null, so enumeration
        // then throws NullPointerException.
        if (_inner instanceof Object[])
        {
            this.innerEnumerable = new ArrayEnumerableWrapper__1<T>(__t,(Object[])_inner);
        }
        if ((Enumeration)Caster.dynamicCast(_inner, Enumeration.class) != null)
        {
            this.innerEnumerable = new EnumerableWrapper__1<T>(__t,(Enumeration)_inner);
        }
        if ((Iterable)Caster.dynamicCast(_inner, Iterable.class) != null)
        {
            this.innerEnumerable = new IterableWrapper__1<T>(__t,(Iterable)_inner);
        }
    }

    /**
     * Both enumerator methods call the same typed getEnumerator on the inner wrapper.
     */
    public IEnumerator getEnumeratorObject()
    {
        return innerEnumerable.getEnumerator();
    }

    public IEnumerator__1<T> getEnumerator()
    {
        return innerEnumerable.getEnumerator();
    }

    @Override
    public int hashCode()
    {
        return (int)Integer.valueOf(System.identityHashCode(this._inner)) * 17;
    }

    @Override
    public boolean equals(Object other)
    {
        return other != null && hashCode() == other.hashCode();
    }
}
