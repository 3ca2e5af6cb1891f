package com.lorvotor.controls;

/**
 * Layout settings of a legend, handed to its container and to a custom legend container.
 */
public class LegendSettings
{
	private boolean _isHorizontal;
	public boolean getIsHorizontal()
	{
		return _isHorizontal;
	}
	public boolean setIsHorizontal(boolean value)
	{
		_isHorizontal = value;
		return value;
	}
}
