package com.lorvotor.controls;

/**
 * What a custom indicator's listeners get: the items asked for, the data source, whose
 * indicator column takes the values, and the shared calculations. An OnBasedOnColumnsListener
 * sets BasedOn to the names of the columns the indicator reads, such as "CloseColumn".
 */
public class FinancialEvent
{
	private FinancialEventArgs _args;

	public FinancialEvent(FinancialEventArgs args)
	{
		_args = args;
	}

	public int getPosition()
	{
		return _args.getPosition();
	}

	public int getCount()
	{
		return _args.getCount();
	}

	public FinancialCalculationDataSource getDataSource()
	{
		return _args.getDataSource();
	}

	public FinancialCalculationSupportingCalculations getSupportingCalculations()
	{
		return _args.getSupportingCalculations();
	}

	public IList__1<String> getBasedOn()
	{
		return _args.getBasedOn();
	}

	public void setBasedOn(IList__1<String> value)
	{
		_args.setBasedOn(value);
	}
}
