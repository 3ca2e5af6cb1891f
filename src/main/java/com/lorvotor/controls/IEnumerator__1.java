package com.lorvotor.controls;

public interface IEnumerator__1<T> extends IEnumerator, IHasTypeParameters
{
	/**
	 Get the current object.
	
	 !EXCLUDE
	*/
	T getCurrent();

	/**
	 * Java erases T at runtime, so the type is exposed explicitly.
	 */
	TypeInfo getTypeInfo();

}
