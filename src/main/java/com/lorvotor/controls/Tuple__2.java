/*
 * Pairs two values with a TypeInfo for each type parameter, because Java erases T1 and T2 at run
 * time. getTypeInfo builds a fresh TypeInfo of Tuple__2 from the two stored descriptors on every
 * call.
 */
package com.lorvotor.controls;

class Tuple__2<T1,T2> implements IHasTypeParameters
{

protected TypeInfo __t1;protected TypeInfo __t2;
    public TypeInfo getTypeInfo()
{
TypeInfo ret = new TypeInfo(Tuple__2.class);ret.typeParameters= new TypeInfo[]{__t1,__t2};
return ret;
}	public T1 setItem1(T1 value)
    {
        _item1 = value;
        return value;
    }

    private T1 _item1;

    public T1 getItem1()
    {
        return _item1;

    }

    public T2 setItem2(T2 value)
    {
        _item2 = value;
        return value;
    }

    private T2 _item2;

    public T2 getItem2()
    {
        return _item2;
    }

    public Tuple__2(TypeInfo __t1,TypeInfo __t2,T1 item1, T2 item2)
    {
this.__t1=__t1;this.__t2=__t2;
        setItem1( item1);
        setItem2( item2);
    }
}
