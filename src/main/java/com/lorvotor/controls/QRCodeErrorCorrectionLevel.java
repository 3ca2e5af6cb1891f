package com.lorvotor.controls;

/**
 * This enumeration specifies the possible Error Correction Levels for QR
 * Barcode symbol. The Error Correction Level must be chosen based on the
 * environment the symbol will reside. The Error Corrections can be one of four
 * values: Low, Medium, Quartil, and High. Higher Error Correction levels
 * require more barcode data words to encode the same information as compared to
 * a barcode with Low Error Correction Level.
 */
public enum QRCodeErrorCorrectionLevel
{
	// <summary>
	// Level L (Low): 7% of data bytes can be restored.
	// </summary>
	LOW( 1 ),
	// <summary>
	// Level M (Medium): 15% of data bytes can be restored.
	// </summary>
	MEDIUM( 0 ),
	// <summary>
	// Level Q (Quartil): 25% of data bytes can be restored.
	// </summary>
	QUARTIL( 3 ),
	// <summary>
	// Level H (High): 30% of data bytes can be restored.
	// </summary>
	HIGH( 2 );

	/**
	 * The stored codes do not follow declaration order: LOW=1, MEDIUM=0, QUARTIL=3, HIGH=2. Use
	 * getValue(), not ordinal(), when a code is needed.
	 */
	private int _value;

	QRCodeErrorCorrectionLevel( int value )
	{
		_value = value;
	}

	public int getValue()
	{
		return _value;
	}

	/**
	 * This overloads Enum.valueOf(String). Any int other than 0 to 3 yields null instead of
	 * throwing.
	 */
	public static QRCodeErrorCorrectionLevel valueOf( int value )
	{
		QRCodeErrorCorrectionLevel _enum = null;

		switch ( value ) {
			case 1:
				_enum = LOW;
				break;
			case 0:
				_enum = MEDIUM;
				break;
			case 3:
				_enum = QUARTIL;
				break;
			case 2:
				_enum = HIGH;
				break;
		}

		return _enum;
	}
}
