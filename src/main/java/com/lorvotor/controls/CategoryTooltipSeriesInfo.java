/*
 * Holds a point position and two lists for one tooltip series, one of data contexts and one of
 * tooltip objects. All fields start null, and each setter returns the value it stores so the call
 * can sit inside an expression.
 */
package com.lorvotor.controls;

class CategoryTooltipSeriesInfo
{
	public CategoryTooltipSeriesInfo()
	{
	}
	private Point _position;
	public Point setPosition(Point value)
	{
		this._position = value;
		return value;
	}
	public Point getPosition()
	{
		return this._position;
	}

	private List__1<DataContext> _dataContexts;
	public List__1<DataContext> setDataContexts(List__1<DataContext> value)
	{
		this._dataContexts = value;
		return value;
	}
	public List__1<DataContext> getDataContexts()
	{
		return this._dataContexts;
	}

	private List__1<Object> _tooltipObjects;
	public List__1<Object> setTooltipObjects(List__1<Object> value)
	{
		this._tooltipObjects = value;
		return value;
	}
	public List__1<Object> getTooltipObjects()
	{
		return this._tooltipObjects;
	}
}
