package com.lorvotor.controls;

/**
 * A text encoding known by name.
 */
public interface IEncoding
{
	/**
	 * The name the encoding was asked for by, as written in the ECI table.
	 */
	String getName();
}
