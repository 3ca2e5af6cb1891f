/*
 * Two brush selection modes with fixed integer codes; valueOf maps 0 and 1 back to a mode and
 * returns null for any other code.
 */
package com.lorvotor.controls;

public enum BrushSelectionMode
{
    SELECT (0),
    INTERPOLATE (1);
	
	private int _value;  
	BrushSelectionMode(int Value) {  
		this._value = Value;  
	}  
	  
	public int getValue() {  
		return this._value;  
	}  
	  
	public static BrushSelectionMode valueOf(int value) {
		BrushSelectionMode ret;
		switch (value) {
			case 0:
				ret = SELECT;
			break;
			case 1:
				ret = INTERPOLATE;
			break;
			default: 
				ret = null;
		} 
	    return ret;
	}  
}
