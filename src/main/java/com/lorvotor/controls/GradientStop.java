/*
 * Holds a gradient stop's offset and fill string. setColor stores the color's string as the fill
 * and caches the Color, and getColor reuses that cache or parses the fill again.
 */
package com.lorvotor.controls;

class GradientStop
{
	public GradientStop clone()
	{
		GradientStop newStop = new GradientStop();
		newStop.offset = this.offset;
		newStop.setFill(this.getFill());
		return newStop;
	}
	
	public double offset;
	
	private String _fill = null;
	public String setFill(String value)
	{
		return _fill = value;
	}
	
	public String getFill()
	{
		return _fill;
	}
	
	private String _cachedFill = null;	
	private Color _cachedColor;
			
	public Color setColor(Color value)
	{
		_cachedColor = value;
		_cachedFill = _cachedColor.getColorString();
		setFill(_cachedFill);
		
		return value;
	}
	
	public Color getColor()
	{
		Color color;
		
		
		// The cache is reused only when the fill is the very String object last cached (==
		// compares references), so an equal but separate string is parsed again.
		if(getFill() != null && getFill() == _cachedFill)
		{
			color = _cachedColor;
		}
		else
		{
			color = new Color();
			if(getFill() != null)
			{
				color.setColorString(getFill());
				_cachedColor = color;
				_cachedFill = getFill();				
			}
		}
		return color;		
	}
}
