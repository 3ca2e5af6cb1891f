package com.lorvotor.controls;

/**
 * What a custom indicator's handlers get: the items asked for, the data source to read and to
 * write the indicator's values into, and the shared calculations. A BasedOnColumns handler sets
 * BasedOn to the names of the columns the indicator reads.
 */
public class FinancialEventArgs extends EventArgs
{
	public FinancialEventArgs(int position, int count, FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		_position = position;
		_count = count;
		_dataSource = dataSource;
		_supportingCalculations = supportingCalculations;
	}

	private int _position;
	public int getPosition()
	{
		return _position;
	}

	private int _count;
	public int getCount()
	{
		return _count;
	}

	private FinancialCalculationDataSource _dataSource;
	public FinancialCalculationDataSource getDataSource()
	{
		return _dataSource;
	}

	private FinancialCalculationSupportingCalculations _supportingCalculations;
	public FinancialCalculationSupportingCalculations getSupportingCalculations()
	{
		return _supportingCalculations;
	}

	private IList__1<String> _basedOn;
	public IList__1<String> setBasedOn(IList__1<String> value)
	{
		_basedOn = value;
		return value;
	}

	public IList__1<String> getBasedOn()
	{
		return _basedOn;
	}
}
