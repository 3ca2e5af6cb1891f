package com.lorvotor.controls;

/** 
 Provides a base class for a horizontal stacked series.			
*/
public abstract class HorizontalStackedSeriesBase extends StackedSeriesBase
{
	/**
	 Initializes a new instance of the HorizontalStackedSeriesBase class.
	*/
	/* protected internal */HorizontalStackedSeriesBase(HorizontalStackedSeriesBaseImplementation implementation)
	{
		super(implementation);
		// Kept with its specific type so the axis setters and overrides below reach the
		// implementation's axis members without a cast.
		this.implementation = implementation;
	}

	private HorizontalStackedSeriesBaseImplementation implementation;

	private CategoryAxisBase _xAxis;
	/**
	 Gets or sets the vertical category / date time axis for the series.			
	*/
	public CategoryAxisBase getXAxis()
	{
		return _xAxis;
	}

	public void setXAxis(CategoryAxisBase value)
	{
		_xAxis = value;
		// Only the wrapper is stored here; a null axis clears the implementation's axis instead of
		// calling getImplementation on null.
		if (_xAxis == null)
		{
			this.implementation.setXAxis(null);
		}
		else
		{
			this.implementation.setXAxis(_xAxis.getImplementation());
		}
	}

	private NumericYAxis _yAxis;
	/**
	 Gets or sets the horizontal numeric / logarithmic axis for the series.			
	*/
	public NumericYAxis getYAxis()
	{
		return _yAxis;
	}

	public void setYAxis(NumericYAxis value)
	{
		_yAxis = value;
		// Same rule as setXAxis: null is passed through, anything else forwards its
		// implementation.
		if (_yAxis == null)
		{
			this.implementation.setYAxis(null);
		}
		else
		{
			this.implementation.setYAxis(_yAxis.getImplementation());
		}
	}

	@Override
	public double getOffsetValue()
	{
		return this.implementation.getOffsetValue();
	}

	@Override
	public double getCategoryWidth()
	{
		return this.implementation.getCategoryWidth();
	}

}
