/*
 * Carries the data for one tooltip: a type string, an index, a point and a linear-graph data
 * context, each in a plain field with a getter and a setter that returns the stored value.
 */
package com.lorvotor.controls;

/// Data structure with necessary tooltip info.
class ToolTipInfo
{

	private String _type;
	public String setType(String value)
	{
		_type = value;
		return value;
		}

	public String getType()
	{
		return this._type;
	}

	private int _index;
	public int setIndex(int value)
	{
		_index = value;
		return value;
		}

	public int getIndex()
	{
		return this._index;
	}

	private Point _point;
	/**
	 * The same Point object is kept and handed back by getPoint, with no copy made.
	 */
	public Point setPoint(Point value)
	{
		_point = value;
		return value;
		}

	public Point getPoint()
	{
		return this._point;
	}

	private LinearGraphTooltipDataContext _dataContext;
	public LinearGraphTooltipDataContext setDataContext(LinearGraphTooltipDataContext value)
	{
		_dataContext = value;
		return value;
		}

	public LinearGraphTooltipDataContext getDataContext()
	{
		return this._dataContext;
	}
}
