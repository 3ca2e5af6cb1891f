package com.lorvotor.controls;

/**
 * A column worked out from a data source's columns when it is enumerated, with the names of the
 * columns it reads.
 */
public class CalculatedColumn extends EnumerableImpl__1<Double>
{
	private FinancialCalculationDataSource _dataSource;
	private ProvideColumnValuesStrategy _values;
	private List__1<String> _basedOn;

	public CalculatedColumn(FinancialCalculationDataSource dataSource, ProvideColumnValuesStrategy values, String[] basedOn)
	{
		super(new TypeInfo(Double.class));
		_dataSource = dataSource;
		_values = values;
		_basedOn = new List__1<String>(new TypeInfo(String.class), basedOn);
	}

	public IList__1<String> getBasedOn()
	{
		return _basedOn;
	}

	public IEnumerator__1<Double> getEnumerator()
	{
		return _values.invoke(_dataSource).getEnumerator();
	}
}
