/*
 * Public wrapper of a financial series that holds no data values itself: each member path getter
 * and setter goes straight to the implementation given at construction, so that implementation
 * alone stores the paths. The axes are held twice. The wrapper keeps the public axis objects for
 * its own getters, while the implementation receives only each axis's implementation.
 */
package com.lorvotor.controls;

/**
 * Base class for series over financial data: each item's open, high, low, close and volume, read
 * through their member paths, with the items along a category x axis and the values along a
 * numeric y axis.
 */
public abstract class FinancialSeries extends Series
{
	private FinancialSeriesImplementation _financialImplementation;

	/**
	 * Package-private, so only classes in this package can subclass it or call it.
	 */
	FinancialSeries(FinancialSeriesImplementation implementation)
	{
		super(implementation);
		_financialImplementation = implementation;
	}

	private CategoryAxisBase _xAxis;
	public CategoryAxisBase getXAxis()
	{
		return _xAxis;
	}

	public void setXAxis(CategoryAxisBase value)
	{
		_xAxis = value;
		// A null axis is passed on as null instead of being dereferenced, which clears the
		// implementation's axis as well.
		_financialImplementation.setXAxis(value == null ? null : value.getImplementation());
	}

	private NumericYAxis _yAxis;
	public NumericYAxis getYAxis()
	{
		return _yAxis;
	}

	public void setYAxis(NumericYAxis value)
	{
		_yAxis = value;
		// Same null handling as the x axis, keeping the wrapper and implementation axes paired.
		_financialImplementation.setYAxis(value == null ? null : value.getImplementation());
	}

	public String getOpenMemberPath()
	{
		return _financialImplementation.getOpenMemberPath();
	}

	public void setOpenMemberPath(String value)
	{
		_financialImplementation.setOpenMemberPath(value);
	}

	public String getHighMemberPath()
	{
		return _financialImplementation.getHighMemberPath();
	}

	public void setHighMemberPath(String value)
	{
		_financialImplementation.setHighMemberPath(value);
	}

	public String getLowMemberPath()
	{
		return _financialImplementation.getLowMemberPath();
	}

	public void setLowMemberPath(String value)
	{
		_financialImplementation.setLowMemberPath(value);
	}

	public String getCloseMemberPath()
	{
		return _financialImplementation.getCloseMemberPath();
	}

	public void setCloseMemberPath(String value)
	{
		_financialImplementation.setCloseMemberPath(value);
	}

	public String getVolumeMemberPath()
	{
		return _financialImplementation.getVolumeMemberPath();
	}

	public void setVolumeMemberPath(String value)
	{
		_financialImplementation.setVolumeMemberPath(value);
	}
}
