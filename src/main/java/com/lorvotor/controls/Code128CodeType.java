package com.lorvotor.controls;

/**
 * Specifies the type of a Code 128 barcode.
 */
public enum Code128CodeType
{
	/**
	 * Plain Code 128.
	 */
	STANDARD,

	/**
	 * GS1-128 (UCC/EAN-128): FNC1 follows the start character, and the data is a sequence of
	 * application identifiers with their data.
	 */
	UCC
}
