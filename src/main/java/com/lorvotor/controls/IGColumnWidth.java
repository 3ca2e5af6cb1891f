package com.lorvotor.controls;

/** 
 Specifies column width settings.			
*/
public class IGColumnWidth
{
	/** 
	 Gets or sets the value for the width. When FillEmptySpace is false, this represents a fixed pixel size on the screen in device independent pixels (DIPs). Otherwise, this represents the relative percentage width for the column, as compared to the width of the grid viewport.			
	*/
	public int setValue(int value)
	{
		// No range check; whether this is DIPs or a percent depends on fillEmptySpace.
		_value = value;
		return value;
	}

	private int _value;
	public int getValue()
	{
		return _value;
	}

	/** 
	 Gets or sets the minimum fixed pixel size in device independent pixels (DIPs) for the column. The width of the column can not be smaller than this value.			
	*/
	public int setMinWidth(int value)
	{
		// Not compared with value here, so a minimum larger than the width is accepted.
		_minWidth = value;
		return value;
	}

	private int _minWidth;
	public int getMinWidth()
	{
		return _minWidth;
	}

	/** 
	 Gets or sets whether or not the width value is a percentage width relative to the size of the grid viewport.			
	*/
	public boolean setFillEmptySpace(boolean value)
	{
		// Toggling only reinterprets the stored value; nothing converts between pixels and
		// percent.
		_fillEmptySpace = value;
		return value;
	}

	private boolean _fillEmptySpace;
	public boolean getFillEmptySpace()
	{
		return _fillEmptySpace;
	}

	/**
	 * 
	 * @param value Width size. When Fill Empty Space is false, this represents a fixed pixel size on the screen in device independent pixels (DIPs). Otherwise, this represents the relative percentage width for the column, as compared to the width of the grid viewport.
	 * @param fillEmptySpace Flag to fill empty space in percentage wise
	 * @param minWidth Minimum fixed pixel size in DIPs for the column.
	 */
	public IGColumnWidth(int value, boolean fillEmptySpace, int minWidth)
	{
		// Each setter is independent, so the order of these calls does not matter.
		this.setValue(value);
		this.setFillEmptySpace(fillEmptySpace);
		this.setMinWidth(minWidth);
	}

	/** 
	 Creates a new column width with a fixed pixel size.			
	 
	 @param width The fixed pixel size for the column in screen device independent pixels (DIPs).			
	 
	 @param minWidth The minimum fixed pixel size for the column in screen device independent pixels (DIPs).			
	 
	 @return An IGColumnWidth created with the fixed size parameters.			
	*/
	public static IGColumnWidth createWithFixedSize(int width, int minWidth)
	{
		// Example: createWithFixedSize(120, 40) gives a 120-DIP column with a 40-DIP minimum.
		return new IGColumnWidth(width, false, minWidth);
	}

	/** 
	 Creates a new column width with a percentage of the viewport.			
	 
	 @param percent An integer value from 0 to 100 representing the percentage width for the column, as compared to the width of the grid viewport.			
	 
	 @param minWidth The minimum fixed pixel size in device independent pixels (DIPs) for the column.			
	 
	 @return An IGColumnWidth created with the percent parameters.			
	*/
	public static IGColumnWidth createWithPercentWidth(int percent, int minWidth)
	{
		// Example: createWithPercentWidth(25, 80) in a 1000-DIP viewport means 250 DIPs with an
		// 80-DIP floor; percent is not checked against 0 to 100.
		return new IGColumnWidth(percent, true, minWidth);
	}

}
