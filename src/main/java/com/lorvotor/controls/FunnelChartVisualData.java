/*
 * Holds a funnel chart's name and its slice list; the constructor installs a new slice list, so
 * getSlices returns an object until setSlices is given null.
 */
package com.lorvotor.controls;

class FunnelChartVisualData
{
	
		public FunnelChartVisualData()
		{
			setSlices(new FunnelSliceVisualDataList());		
		}
	
	private FunnelSliceVisualDataList _slices;

	/**
	 * Returns the value it stores, so the call can be used inside an expression.
	 */
	public FunnelSliceVisualDataList setSlices(FunnelSliceVisualDataList value)
	{
		_slices = value;
		return value;
	}

	public FunnelSliceVisualDataList getSlices()
	{
		return _slices;
	}

	private String _name;

	public String setName(String value)
	{
		_name = value;
		return value;
	}

	public String getName()
	{
		return _name;
	}
}
