package com.lorvotor.controls;

/**
 * An object that converts itself into the object that is handed outside the library.
 */
public interface IExternalizable
{
	Object toExternalObject();
}
