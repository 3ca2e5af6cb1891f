package com.lorvotor.controls;

/**
 * Specifies the controls for overriding series and automatically decided values with fixed values for speed.
 */
public enum TransitionInSpeedType
{
    /**
	 * No override value is provided and the default will be applied.
	 */
	AUTO(0),
    /**
	 * A constant speed is used for all the data points of the series.
	 */
	NORMAL(1),
    /**
	 * The speed depends on the data point value.
	 * If stacked, the speed calculations are based on the values of the single data point or group of points at the current index.
	 */
	VALUESCALED(2),
    /**
	 * The speed depends on the index of the data point. 
	 */
	INDEXSCALED(3),
    /**
	 * The speed is randomized.
	 */
	RANDOM(4);
	
	private int _value;
	
	TransitionInSpeedType(int value)
	{
		_value = value;
	}
	
	public int getValue() { return _value; }

	/**
	 * For internal use only.
	 */
	public static TransitionInSpeedType valueOf(int value)
	{
		TransitionInSpeedType result = null;
		switch(value)
		{

			case 0:
				result = AUTO;
				break;
			case 1:
				result = NORMAL;
				break;
			case 2:
				result = VALUESCALED;
				break;
			case 3:
				result = INDEXSCALED;
				break;
			case 4:
				result = RANDOM;
				break;
		}
		return result;
	}
}
