package com.lorvotor.controls;

/**
 * The trend line host of a series that draws no trend line.
 */
public class DefaultCategoryTrendlineHost implements IHasCategoryTrendline
{
	public TrendLineType getTrendLineType()
	{
		return TrendLineType.NONE;
	}

	public IPreparesCategoryTrendline getTrendlinePreparer()
	{
		return null;
	}

	public int getTrendLinePeriod()
	{
		return 1;
	}
}
