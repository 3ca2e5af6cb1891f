/*
 * Builds the points of a trend line for a category series whose x positions are item indices. Fit
 * types get coefficients from TrendFitCalculator. Average types get a per-item trend column from
 * TrendAverageCalculator, which is sampled once per bucket. The result goes through
 * flattenTrendLine into flattenedPoints.
 */
package com.lorvotor.controls;

class CategoryTrendLineManager extends CategoryTrendLineManagerBase
{
	@Override
	public void prepareLine(final List__1<Point> flattenedPoints, final TrendLineType trendLineType, final IList__1<Double> valueColumn, final int period, final Func__2<Double, Double> GetScaledXValue, final Func__2<Double, Double> GetScaledYValue, final TrendResolutionParams trendResolutionParams)
	{
		// Bucket range in item indices: with first bucket 2, last bucket 4 and bucket size 5, xmin
		// is 10 and xmax is 20.
		double xmin = (double)trendResolutionParams.getFirstBucket() * trendResolutionParams.getBucketSize();
		double xmax = (double)trendResolutionParams.getLastBucket() * trendResolutionParams.getBucketSize();
		List__1<Point> trend = new List__1<Point>(new TypeInfo(Point.class));

		// NONE clears the stored coefficients and trend column and adds nothing to
		// flattenedPoints.
		if (trendLineType == TrendLineType.NONE)
		{
			this.setTrendCoefficients(null);
			this.getTrendColumn().clear();
		}
		else
		{
			if (this.isFit(trendLineType))
			{
				getTrendColumn().clear();

				// the fit works on 1-based x values, shifted back when scaling
				this.setTrendCoefficients(TrendFitCalculator.calculateFit(trend, trendLineType, trendResolutionParams, this.getTrendCoefficients(), valueColumn.getCount(), new Func__2<Integer, Double>() {
					@Override
					public Double invoke(final Integer i)
					{
						return (double)(i.intValue() + 1);
					}
				}, new Func__2<Integer, Double>() {
					@Override
					public Double invoke(final Integer i)
					{
						return valueColumn.getItem(i);
					}
				}, new Func__2<Double, Double>() {
					@Override
					public Double invoke(final Double x)
					{
						return GetScaledXValue.invoke(x - 1.0);
					}
				}, GetScaledYValue, xmin + 1.0, xmax + 1.0));
			}
			// Samples the average at the first item of each bucket, so buckets 2 to 4 of size 5
			// read items 10, 15 and 20. Any index outside the trend column is skipped, and
			// getOffset shifts each scaled x.
			if (this.isAverage(trendLineType))
			{
				setTrendCoefficients(null);
				TrendAverageCalculator.calculateSingleValueAverage(trendLineType, ListCaster.toIListDouble(this.getTrendColumn()), valueColumn, period);

				for (int i = trendResolutionParams.getFirstBucket(); i <= trendResolutionParams.getLastBucket(); i++)
				{
					int itemIndex = i * trendResolutionParams.getBucketSize();
					if (itemIndex >= 0 && itemIndex < this.getTrendColumn().getCount())
					{
						double xi = GetScaledXValue.invoke((double)itemIndex).doubleValue();
						double yi = GetScaledYValue.invoke(((Double[])this.getTrendColumn().inner)[itemIndex]).doubleValue();
						trend.add(new Point(trendResolutionParams.getOffset() + xi, yi));
					}
				}
			}

			this.flattenTrendLine(trend, trendResolutionParams, flattenedPoints);
		}
	}
}
