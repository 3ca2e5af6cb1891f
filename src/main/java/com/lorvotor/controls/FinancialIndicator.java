package com.lorvotor.controls;

/**
 * Base class for financial indicators: values worked out from the series' data, one per item,
 * drawn as the display type says.
 */
public abstract class FinancialIndicator extends FinancialSeries
{
	private FinancialIndicatorImplementation _indicatorImplementation;

	FinancialIndicator(FinancialIndicatorImplementation implementation)
	{
		super(implementation);
		_indicatorImplementation = implementation;
	}

	/**
	 * Line (the default), area or columns.
	 */
	public IndicatorDisplayType getDisplayType()
	{
		return _indicatorImplementation.getDisplayType();
	}

	public void setDisplayType(IndicatorDisplayType value)
	{
		_indicatorImplementation.setDisplayType(value);
	}

	/**
	 * How many values from the first are left out, as those before a full period.
	 */
	public int getIgnoreFirst()
	{
		return _indicatorImplementation.getIgnoreFirst();
	}

	public void setIgnoreFirst(int value)
	{
		_indicatorImplementation.setIgnoreFirst(value);
	}

	/**
	 * The trend line drawn over the values: none (the default), a fit or an average.
	 */
	public TrendLineType getTrendLineType()
	{
		return _indicatorImplementation.getTrendLineType();
	}

	public void setTrendLineType(TrendLineType value)
	{
		_indicatorImplementation.setTrendLineType(value);
	}

	/**
	 * The number of values an average trend line takes.
	 */
	public int getTrendLinePeriod()
	{
		return _indicatorImplementation.getTrendLinePeriod();
	}

	public void setTrendLinePeriod(int value)
	{
		_indicatorImplementation.setTrendLinePeriod(value);
	}
}
