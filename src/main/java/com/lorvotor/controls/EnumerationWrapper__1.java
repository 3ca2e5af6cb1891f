/*
 * Adapts a typed java.util.Enumeration to IEnumerator__1, so callers step through it with moveNext
 * and read the element with getCurrent. It also reports its TypeInfo, closed over the element type
 * given at construction. An Enumeration offers no way to rewind, and reset throws.
 */
package com.lorvotor.controls;

import java.util.Enumeration;

class EnumerationWrapper__1<T> implements IEnumerator__1<T>,IHasTypeParameters 
{

	private Enumeration<T> _iterator;
	private T _currrent;

	protected TypeInfo __t;

	@Override
	public TypeInfo getTypeInfo()
	{
		// The base type is described as IEnumerator__1 closed over the same element TypeInfo.
		TypeInfo baseType = new TypeInfo(IEnumerator__1.class, new TypeInfo[] { this.__t });

		TypeInfo ret = new TypeInfo(EnumerationWrapper__1.class);
		ret.baseTypeInfos = new TypeInfo[1];
		ret.baseTypeInfos[0] = baseType;
		ret.typeParameters = new TypeInfo[] { __t };
		return ret;
	}

	public EnumerationWrapper__1(TypeInfo __t, Enumeration<T> iterator)
	{
		this.__t = __t;
		_currrent = null;

		_iterator = iterator;

	}


	public T getCurrent()
	{
		return _currrent;
	}

	public Object getCurrentObject()
	{
		return _currrent;
	}

	public boolean moveNext()
	{
		boolean result;

		if (!_iterator.hasMoreElements())
		{
			result = false;
		}
		else
		{
			// The element is stored before true is returned, so getCurrent is meaningful only
			// after a moveNext that returned true.
			_currrent = _iterator.nextElement();
			result = true;
		}

		return result;
	}

	public void reset() 
	{
		throw new NotImplementedException();
	}

}
