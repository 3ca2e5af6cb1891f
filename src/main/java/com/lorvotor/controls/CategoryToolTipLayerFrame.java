package com.lorvotor.controls;

/**
 * Animation frame for the tooltip layer: the box's top-left corner, the pointer position and the
 * box size. NaN in a field means the value is unset.
 */
class CategoryToolTipLayerFrame extends Frame {
	private double _pointerPositionXCoord;
	private double _pointerPositionYCoord;
	private double _tooltipHeight;
	private double _tooltipWidth;
	private double _tooltipXCoord;
	/**
	 * Backs getTooltipYCoord and setTooltipYCoord.
	 */
	private double _y;
	/**
	 * Tooltip position coordinates (top-left)
	 */
	public double setTooltipYCoord(double value)
	{
		_y = value;
		return value;
	}
	public double getTooltipYCoord()
	{
		return _y;
	}
	/**
	 * Tooltip position coordinates (top-left)
	 */
	public double setTooltipXCoord(double value)
	{
		_tooltipXCoord = value;
		return value;
	}
	public double getTooltipXCoord()
	{
		return _tooltipXCoord;
	}
	/**
	 * Position coordinates of the pointer on the side of the tooltip box which to be used when placing the tooltip box according to the coordinates and size.
	 */
	public double setPointerPositionYCoord(double value)
	{
		_pointerPositionYCoord = value;
		return value;
	}
	public double getPointerPositionYCoord()
	{
		return _pointerPositionYCoord;
	}
	/**
	 * Position coordinates of the pointer on the side of the tooltip box which to be used when placing the tooltip box according to the coordinates and size.
	 */
	public double setPointerPositionXCoord(double value)
	{
		_pointerPositionXCoord = value;
		return value;
	}
	public double getPointerPositionXCoord()
	{
		return _pointerPositionXCoord;
	}
	public double setTooltipWidth(double value)
	{
		_tooltipWidth = value;
		return value;
	}
	public double getTooltipWidth()
	{
		return _tooltipWidth;
	}
	public double setTooltipHeight(double value)
	{
		_tooltipHeight = value;
		return value;
	}
	public double getTooltipHeight()
	{
		return _tooltipHeight;
	}

	/**
	 * Creates a frame with all coordinates and sizes unset (NaN).
	 */
	public CategoryToolTipLayerFrame()
	{
		setTooltipXCoord(Double.NaN);
		setTooltipYCoord(Double.NaN);
		setPointerPositionXCoord(Double.NaN);
		setPointerPositionYCoord(Double.NaN);
		setTooltipWidth(Double.NaN);
		setTooltipHeight(Double.NaN);
	}


	/**
	 * Blends each field linearly as min + (max - min) * progress, so X going from 100 to 200 at
	 * progress 0.25 gives 125. A NaN start takes the end value directly, which makes a first-time
	 * tooltip appear at its target instead of blending from NaN. A NaN end still yields NaN. Both
	 * frames must be CategoryToolTipLayerFrame or the casts throw.
	 */
	public void interpolate(float progress, Frame min, Frame max)
	{
		CategoryToolTipLayerFrame mn = (CategoryToolTipLayerFrame)min;
		CategoryToolTipLayerFrame mx = (CategoryToolTipLayerFrame)max;
		if (Double.isNaN(mn.getTooltipXCoord()))
		{
			setTooltipXCoord(mx.getTooltipXCoord());
		}
		else
		{
			setTooltipXCoord(mn.getTooltipXCoord() + ((mx.getTooltipXCoord() - mn.getTooltipXCoord()) * progress));
		}
		if (Double.isNaN(mn.getTooltipYCoord()))
		{
			setTooltipYCoord(mx.getTooltipYCoord());
		}
		else
		{
			setTooltipYCoord(mn.getTooltipYCoord() + ((mx.getTooltipYCoord() - mn.getTooltipYCoord()) * progress));
		}
		if (Double.isNaN(mn.getPointerPositionXCoord()))
		{
			setPointerPositionXCoord(mx.getPointerPositionXCoord());
		}
		else
		{
			setPointerPositionXCoord(mn.getPointerPositionXCoord() + ((mx.getPointerPositionXCoord() - mn.getPointerPositionXCoord()) * progress));
		}
		if (Double.isNaN(mn.getPointerPositionYCoord()))
		{
			setPointerPositionYCoord(mx.getPointerPositionYCoord());
		}
		else
		{
			setPointerPositionYCoord(mn.getPointerPositionYCoord() + ((mx.getPointerPositionYCoord() - mn.getPointerPositionYCoord()) * progress));
		}
		if (Double.isNaN(mn.getTooltipWidth()))
		{
			setTooltipWidth(mx.getTooltipWidth());
		}
		else
		{
			setTooltipWidth(mn.getTooltipWidth() + ((mx.getTooltipWidth() - mn.getTooltipWidth()) * progress));
		}
		if (Double.isNaN(mn.getTooltipHeight()))
		{
			setTooltipHeight(mx.getTooltipHeight());
		}
		else
		{
			setTooltipHeight(mn.getTooltipHeight() + ((mx.getTooltipHeight() - mn.getTooltipHeight()) * progress));
		}
	}	
}
