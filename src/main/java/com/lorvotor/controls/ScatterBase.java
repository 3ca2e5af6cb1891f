package com.lorvotor.controls;

/**
 * Base of the public series that plot each item at an X and a Y value on numeric axes.
 */
public abstract class ScatterBase extends Series
{
	private ScatterBaseImplementation _scatterImplementation;
	private NumericXAxis _xAxis;
	private NumericYAxis _yAxis;

	ScatterBase(ScatterBaseImplementation implementation)
	{
		super(implementation);
		_scatterImplementation = implementation;
	}

	public NumericXAxis getXAxis()
	{
		return _xAxis;
	}

	public void setXAxis(NumericXAxis value)
	{
		_xAxis = value;
		_scatterImplementation.setXAxis(value == null ? null : value.getImplementation());
	}

	public NumericYAxis getYAxis()
	{
		return _yAxis;
	}

	public void setYAxis(NumericYAxis value)
	{
		_yAxis = value;
		_scatterImplementation.setYAxis(value == null ? null : value.getImplementation());
	}

	/**
	 * The property name or column on the data source for the X values.
	 */
	public String getXMemberPath()
	{
		return _scatterImplementation.getXMemberPath();
	}

	public void setXMemberPath(String value)
	{
		_scatterImplementation.setXMemberPath(value);
	}

	/**
	 * The property name or column on the data source for the Y values.
	 */
	public String getYMemberPath()
	{
		return _scatterImplementation.getYMemberPath();
	}

	public void setYMemberPath(String value)
	{
		_scatterImplementation.setYMemberPath(value);
	}

	/** 
	Gets/sets the default mode of the trendline.
	*/
	public TrendLineType getTrendLineType()
	{
		return _scatterImplementation.getTrendLineType();
	}
	/** 
	Gets/sets the default mode of the trendline.
	*/
	public void setTrendLineType(TrendLineType value)
	{
		_scatterImplementation.setTrendLineType(value);
	}

	/** 
	The default period of the trendline.
	*/
	public int getTrendLinePeriod()
	{
		return _scatterImplementation.getTrendLinePeriod();
	}
	/** 
	The default period of the trendline.
	*/
	public void setTrendLinePeriod(int value)
	{
		_scatterImplementation.setTrendLinePeriod(value);
	}
}
