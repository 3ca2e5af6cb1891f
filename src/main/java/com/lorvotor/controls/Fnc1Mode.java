package com.lorvotor.controls;

/**
 *  Specifies the FNC1 mode for data encoding mode.
 */
public enum Fnc1Mode {
	
	/**
	 * No Fnc1.
	 */
	NONE(0), 
	
	/**
	 * The GS1 standard causes FNC1 to be inserted in the first position of the  data or encoding mode indicator.
	 */
	GS1(1), 
	
	/**
	 * The industry standard places the FNC1 substitute number in the second
	 *  position of the data or after the encoding mode indicator.
	 */
	INDUSTRY(2);
	
	/**
	 * The integer behind getValue and valueOf(int); keep the two in step when adding constants.
	 */
	private int _value;
		
	private Fnc1Mode(int value)
	{
		_value = value;
	}
	
	public int getValue()
	{
		return _value;
	}
	
	/**
	 * Maps a stored integer back to its constant. Any value other than 0, 1 or 2 yields null
	 * rather than throwing.
	 */
	public static Fnc1Mode valueOf(int value)
    {
                Fnc1Mode obj;
                switch (value)
                {
                    case 0: obj = Fnc1Mode.NONE; break;
                    case 1: obj = Fnc1Mode.GS1; break;
                    case 2: obj = Fnc1Mode.INDUSTRY; break;
                    default: obj = null; break;
                }
                return obj;
    }
}
