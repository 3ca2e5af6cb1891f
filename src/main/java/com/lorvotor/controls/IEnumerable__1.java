package com.lorvotor.controls;

public interface IEnumerable__1<T> extends IEnumerable, IHasTypeParameters
{
	/**
	 A method to return an enumerator
	 @return An enumerator for the data.
	
	 !EXCLUDE
	*/
	IEnumerator__1<T> getEnumerator();

	/**
	 * Java erases T at runtime, so the type is exposed explicitly.
	 */
	TypeInfo getTypeInfo();

}
