package com.lorvotor.controls;

/**
 * Specifies the mode in which the data of a QR code is encoded.
 */
public enum EncodingMode
{
	/**
	 * Digits 0 to 9, three digits in 10 bits.
	 */
	NUMERIC(0),

	/**
	 * Digits, upper case letters, space and $ % * + - . / :, two characters in 11 bits.
	 */
	ALPHANUMERIC(1),

	/**
	 * Bytes of the text in the ECI encoding, 8 bits each.
	 */
	BYTE1(2),

	/**
	 * Shift JIS double-byte characters, 13 bits each.
	 */
	KANJI(3),

	/**
	 * No fixed mode: the encoder splits the data into runs of the modes above.
	 */
	UNDEFINED(4);

	/**
	 * For the four real modes this is the row of the QRCodeAlgorithm tables, in the order of the
	 * mode indicators 0001, 0010, 0100 and 1000.
	 */
	private int _value;

	EncodingMode(int value)
	{
		_value = value;
	}

	public int getValue()
	{
		return _value;
	}
}
