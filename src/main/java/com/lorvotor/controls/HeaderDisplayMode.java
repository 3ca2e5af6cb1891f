package com.lorvotor.controls;

/**
 * Specifies whether a header, such as the ECI header of a QR code, is written into the symbol.
 */
public enum HeaderDisplayMode
{
	/**
	 * The header is left out.
	 */
	HIDE,

	/**
	 * The header is written.
	 */
	SHOW
}
