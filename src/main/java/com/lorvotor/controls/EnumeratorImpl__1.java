package com.lorvotor.controls;

/**
 * Base for typed enumerators written as anonymous classes (usually state machines) that supply
 * moveNext and getCurrent.
 */
public abstract class EnumeratorImpl__1<T> implements IEnumerator__1<T>, IHasTypeParameters
{
	protected TypeInfo __t;

	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo baseType0 = new TypeInfo(IEnumerator__1.class, new TypeInfo[] { __t });
		TypeInfo ret = new TypeInfo(EnumeratorImpl__1.class);
		ret.baseTypeInfos = new TypeInfo[] { baseType0 };
		ret.typeParameters = new TypeInfo[] { __t };
		return ret;
	}

	public EnumeratorImpl__1(TypeInfo t)
	{
		this.__t = t;
	}

	@Override
	public Object getCurrentObject()
	{
		return getCurrent();
	}

	/**
	 * These enumerators cannot be rewound, so reset always throws.
	 */
	@Override
	public void reset()
	{
		throw new NotImplementedException();
	}
}
