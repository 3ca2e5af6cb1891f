package com.lorvotor.controls;

/**
 * Base for collections that subclasses customise by overriding the do* change methods of
 * List__1.
 */
public class Collection__1<T> extends List__1<T>
{
	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo ret = new TypeInfo(Collection__1.class);
		ret.baseTypeInfos = new TypeInfo[] { super.getTypeInfo() };
		ret.typeParameters = new TypeInfo[] { __t };
		return ret;
	}

	public Collection__1(TypeInfo elementType)
	{
		super(elementType);
	}
}
