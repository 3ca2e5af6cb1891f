package com.lorvotor.controls;

import java.util.Calendar;

/**
 * SeriesCategoryStyleEventBase holds information for categorically styling a series.
 */
public class SeriesCategoryStyleEventBase 
{
	/**
	 * The inner arguments may be null. Every accessor then falls back to a default: 0, false,
	 * null, an empty array or the current time.
	 */
	SeriesCategoryStyleEventBase(AssigningCategoryStyleEventArgsBase inner)
	{		
		_innerBase = inner;		
	}

	private AssigningCategoryStyleEventArgsBase _innerBase;

	

	/**
	 * The closest start index of the data item categorized.
	 */
	public int getStartIndex()		
	{
		return _innerBase == null ? 0 : _innerBase.getStartIndex();
	}
	

	/**
	 * The closest end index of the data item categorized.
	 */
	public int getEndIndex()		
	{	
		return _innerBase == null ? 0 : _innerBase.getEndIndex();
	}
	

	/**
	 * The start date of the data item categorized.
	 */
	public Calendar getStartDate()
	{ 
		// With no inner arguments, this returns a new Calendar for the current moment, so repeated
		// calls give different values.
		return _innerBase == null ? Calendar.getInstance() : _innerBase.getStartDate();
	}
	

	/**
	 * The end date of the data item categorized.
	 */
	public Calendar getEndDate()		
	{	
		return _innerBase == null ? Calendar.getInstance() : _innerBase.getEndDate();
	}
	

	/**
	 * Returns the array of items within a given 
	 * range based on start range index and end range index.
	 */
	public Object[] getItems(int orderedStartIndex, int orderedEndIndex)
	{
		// The indices are forwarded unchanged to the inner items delegate. A null inner yields an
		// empty array, never null.
		return _innerBase == null ? new Object[0] : _innerBase.getGetItems().invoke(orderedStartIndex, orderedEndIndex);
	}
	

	/**
	 * Gets or sets the brush used to paint the category.
	 */
	public void setFill(com.lorvotor.graphics.Brush value)		
	{
		if (_innerBase != null)
		{
			_innerBase.setFill( APIConverters.convertBrush(value));
		}
	}

	public com.lorvotor.graphics.Brush getFill()  		
	{
		return _innerBase == null ? null : APIConverters.convertBrush(_innerBase.getFill());
	}
	

	/**
	 * Gets or sets the brush used to paint the outline of the category.
	 */
	public void setStroke(com.lorvotor.graphics.Brush value)		
	{
		if (_innerBase != null)
		{
			_innerBase.setStroke(APIConverters.convertBrush(value));
		}
	}

	public com.lorvotor.graphics.Brush getStroke() 		
	{
		return _innerBase == null ? null : APIConverters.convertBrush(_innerBase.getStroke());
	}
	

	/**
	 * Gets or sets the opacity of the painted category.
	 */
	public void setOpacity(double value)		
	{
		if (_innerBase != null)
		{
			_innerBase.setOpacity(value);
		}
	}

	public double getOpacity() 		
	{
		return _innerBase == null ? 0 : _innerBase.getOpacity();
	}
	

	/**
	 * HighlightingInfo.
	 */
	private HighlightingInfo _highlightingInfo;

		/**
		 * Stored only in this object, not in the inner arguments. The value is returned so it can
		 * be used inline.
		 */
		public HighlightingInfo setHighlightingInfo(
			HighlightingInfo value)  	{ _highlightingInfo = value; return value; }
		
	public HighlightingInfo getHighlightingInfo()		
	{
		return _highlightingInfo;
	}

	
	/**
	 * The maximum progress for that category relative to all 
	 * series in that panel. This is used to determine the highlighting 
	 * opacity which needs to be shown to demonstrate the relative amount of highlighting 
	 */
	public double getMaxAllSeriesHighlightingProgress()		
	{		
		// Returns 0 when there are no inner arguments, which means no highlighting.
		return _innerBase == null ? 0 : _innerBase.getMaxAllSeriesHighlightingProgress();		
	}	

	public double getSumAllSeriesHighlightingProgress() 		
	{		
		return _innerBase == null ? 0 : _innerBase.getSumAllSeriesHighlightingProgress();	
	}	

	
	/**
	 * Gets or sets a value indicating whether this category styling is marked as handled, 
	 * to indicate that no default category styling should be applied.
	 */
	public void setHighlightingHandled(boolean value)		
	{		
		// When there are no inner arguments, the flag is dropped and getHighlightingHandled keeps
		// returning false.
		if (_innerBase != null)
		{
			_innerBase.setHighlightingHandled(value);
		}
	}

	public boolean getHighlightingHandled()		
	{		
		return _innerBase == null ? false : _innerBase.getHighlightingHandled();
	}

	public boolean getHasDateRange() 		
	{
		return _innerBase == null ? false : _innerBase.getHasDateRange();
	}

	/**
	 * Gets whether the shape is a negative shape.
	 */
	public boolean getIsNegativeShape() {
		return _innerBase == null ? false : _innerBase.getIsNegativeShape();
	}

	/**
	 * Gets whether this is a thumbnail or not.
	 */
	public boolean getIsThumbnail() {
		return _innerBase == null ? false : _innerBase.getIsThumbnail();
	}       
}
