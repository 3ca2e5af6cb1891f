package com.lorvotor.controls;

/**
 * A calculation indicators share, with the data source columns it reads besides the sequence it
 * is given: none for the calculations over a sequence.
 */
public class SupportingCalculation
{
	private SupportingCalculationStrategy _strategy;
	private List__1<String> _basedOn = new List__1<String>(new TypeInfo(String.class));

	public SupportingCalculation(SupportingCalculationStrategy strategy)
	{
		_strategy = strategy;
	}

	public SupportingCalculationStrategy getStrategy()
	{
		return _strategy;
	}

	public IList__1<String> getBasedOn()
	{
		return _basedOn;
	}
}
