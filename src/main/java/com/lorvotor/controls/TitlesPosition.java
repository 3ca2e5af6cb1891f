package com.lorvotor.controls;

/**
 * Specifies the position of the scale value labels relative to the interior of the data area.
 * 
 */
public enum TitlesPosition
{
	/**
	* The scale value labels are placed just inside the axis line, toward the plot area.
	*/
	SCALESTART(0),
	/**
	* The scale value labels are placed just outside the axis line, away from the plot area.
	*/
	SCALEEND(1);
	
	private int _value;
	
	TitlesPosition(int value)
	{
		_value = value;
	}
	
	public int getValue() { return _value; }

	/**
	 * For internal use only.
	 */
	public static TitlesPosition valueOf(int value)
	{
		TitlesPosition result = null;
		switch(value)
		{

			case 0:
				result = SCALESTART;
				break;
			case 1:
				result = SCALEEND;
				break;
		}
		return result;
	}
}
