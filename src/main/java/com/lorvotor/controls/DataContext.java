package com.lorvotor.controls;

/**
 * What a template or legend entry knows about the item it shows: the series (or pie chart) it
 * belongs to, the data item, its label and its brushes.
 */
public class DataContext
{
	private Control _series;
	public Control setSeries(Control value)
	{
		_series = value;
		return value;
	}
	public Control getSeries()
	{
		return _series;
	}

	private Object _item;
	public Object setItem(Object value)
	{
		_item = value;
		return value;
	}
	public Object getItem()
	{
		return _item;
	}

	private Object _itemLabel;
	public Object setItemLabel(Object value)
	{
		_itemLabel = value;
		return value;
	}
	public Object getItemLabel()
	{
		return _itemLabel;
	}

	/**
	 * The brush chosen for this item, or null to use the series brush.
	 */
	private Brush _itemBrush;
	public Brush setItemBrush(Brush value)
	{
		_itemBrush = value;
		return value;
	}
	public Brush getItemBrush()
	{
		return _itemBrush;
	}

	/**
	 * The brush the item is actually drawn with.
	 */
	private Brush _actualItemBrush;
	public Brush setActualItemBrush(Brush value)
	{
		_actualItemBrush = value;
		return value;
	}
	public Brush getActualItemBrush()
	{
		return _actualItemBrush;
	}

	private Brush _outline;
	public Brush setOutline(Brush value)
	{
		_outline = value;
		return value;
	}
	public Brush getOutline()
	{
		return _outline;
	}

	/**
	 * The stroke thickness of the owning series, or 0 when the owner is not a series.
	 */
	public double getThickness()
	{
		if (_series instanceof SeriesImplementation)
		{
			return ((SeriesImplementation)_series).getThickness();
		}
		return 0;
	}

	/**
	 * Wraps this context for the public API.
	 */
	public ChartDataContext toExternalContext()
	{
		return new ChartDataContext(this);
	}
}
