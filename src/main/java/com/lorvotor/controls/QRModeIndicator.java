package com.lorvotor.controls;

//////////////////////////////////////////////////////////////////////
//								Headers Bits
//
//		Mode						| Header Bit Field Value
//------------------------------------------------------------------
//		Extended Channel			|	111
//		Numeric						|	0001
//		Alphanumeric				|	0010
//		8-bit Byte					|	0100
//		Kanji						|	1000
//		Structured Append			|	0011
//		FNC1 (first position)		|	0101
//		FNC1 (second position)		|	1001
////////////////////////////////////////////////////////////////////////


/**
 * Contains the mode header indicators to be use based on the encoding mode
 * used.
 * 
 */
enum QRModeIndicator 
{
    /**
     * Each value is the header bit string written as decimal digits with leading zeros dropped.
     * For example, ALPHANUMERIC's 10 stands for bits 0010 and is not the number two.
     */
    ECI(111),
    NUMERIC(1),
    ALPHANUMERIC(10),
    BYTE1(100),
    KANJI(1000),
    STRUCTUREDAPPEND(11),
    FNC1FIRST(101),
    FNC1SECOND(1001),
    /**
     * TERMINATOR's 0 does not appear in the header table above.
     */
    TERMINATOR(0);
    
    private int _value;
    
    QRModeIndicator( int value ) {
    	_value = value;
    }

    public int getValue()
    {
    	return _value;
    }
    
    /**
     * An int that matches no indicator returns null.
     */
    public static QRModeIndicator valueOf( int value ) {
    	QRModeIndicator _enum = null;

    	switch (value) {
			case 111:
		    	_enum = ECI;
				break;
				
			case 1:
		    	_enum = NUMERIC;
				break;

			case 10:
		    	_enum = ALPHANUMERIC;
				break;

			case 100:
		    	_enum = BYTE1;
				break;

			case 1000:
		    	_enum = KANJI;
				break;
		    	
			case 11:
		    	_enum = STRUCTUREDAPPEND;
				break;
		    	
			case 101:
		    	_enum = FNC1FIRST;
				break;
		    	
			case 1001:
		    	_enum = FNC1SECOND;
				break;

			case 0:
		    	_enum = TERMINATOR;
				break;
				
		}
    	
    	return _enum;
    }
};
