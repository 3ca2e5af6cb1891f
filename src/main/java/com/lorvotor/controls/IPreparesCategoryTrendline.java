package com.lorvotor.controls;

/**
 * Computes the points of a trend line over a column of category values.
 */
public interface IPreparesCategoryTrendline
{
	/**
	 * Appends to flattenedPoints the trend of valueColumn in scaled coordinates, flattened to the
	 * resolution in trendResolutionParams.
	 */
	void prepareLine(List__1<Point> flattenedPoints, TrendLineType trendLineType, IList__1<Double> valueColumn, int period, Func__2<Double, Double> GetScaledXValue, Func__2<Double, Double> GetScaledYValue, TrendResolutionParams trendResolutionParams);
}
