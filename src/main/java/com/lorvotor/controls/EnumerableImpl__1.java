package com.lorvotor.controls;

/**
 * Base for typed sequences written as anonymous classes that supply getEnumerator.
 */
public abstract class EnumerableImpl__1<T> implements IEnumerable__1<T>, IHasTypeParameters
{
	protected TypeInfo __t;

	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo baseType0 = new TypeInfo(IEnumerable__1.class, new TypeInfo[] { __t });
		TypeInfo ret = new TypeInfo(EnumerableImpl__1.class);
		ret.baseTypeInfos = new TypeInfo[] { baseType0 };
		ret.typeParameters = new TypeInfo[] { __t };
		return ret;
	}

	public EnumerableImpl__1(TypeInfo t)
	{
		this.__t = t;
	}

	/**
	 * The untyped enumerator is the typed one.
	 */
	@Override
	public IEnumerator getEnumeratorObject()
	{
		return getEnumerator();
	}
}
