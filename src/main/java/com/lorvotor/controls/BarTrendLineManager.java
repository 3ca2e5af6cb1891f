/*
 * Turns a bar series into flattened trend points. A fit type goes through BarTrendFitCalculator
 * with the cached coefficients. An average type fills the trend column and samples it once per
 * bucket. The points go through flattenTrendLine into the caller's list.
 */
package com.lorvotor.controls;

class BarTrendLineManager extends CategoryTrendLineManager {
	/**
	 * Gives the anonymous Func__2 instances one final local through which they reach these
	 * arguments.
	 */
	class PrepareLineCaptures
	{

		public Func__2<Double, Double> GetScaledYValue;
		public IList__1<Double> valueColumn;
	}



	public void prepareLine(List__1<Point> flattenedPoints, TrendLineType trendLineType, IList__1<Double> valueColumn, int period, Func__2<Double, Double> GetScaledXValue, Func__2<Double, Double> GetScaledYValue, TrendResolutionParams trendResolutionParams)
	{
		final PrepareLineCaptures captured = new PrepareLineCaptures();
		captured.valueColumn = valueColumn;
		captured.GetScaledYValue = GetScaledYValue;
		// For buckets 2 to 4 with a bucket size of 3, the y range is 6 to 12 in item units.
		double ymin = (double)trendResolutionParams.getFirstBucket() * trendResolutionParams.getBucketSize();
		double ymax = (double)trendResolutionParams.getLastBucket() * trendResolutionParams.getBucketSize();

		List__1<Point> trend = new List__1<Point>(new TypeInfo(Point.class));

		// Clears the cached coefficients and the averages, and adds nothing to flattenedPoints.
		if (trendLineType == TrendLineType.NONE)
		{
			this.setTrendCoefficients(null);
			this.getTrendColumn().clear();
		}
		else
		{
			if (this.isFit(trendLineType))
			{
				this.getTrendColumn().clear();
				// Category positions reach the fit 1-based (i + 1.0), so the range is shifted up
				// by one and the scaled-y function subtracts one again. A ymin of 6 is evaluated
				// at 7 and scaled at 6.
				this.setTrendCoefficients(BarTrendFitCalculator.calculateFit(trend, trendLineType, trendResolutionParams, this.getTrendCoefficients(), 
					captured.valueColumn.getCount(),
					new Func__2<Integer, Double>(){public Double invoke(Integer i){ return captured.valueColumn.getItem(i);}},
					new Func__2<Integer, Double>(){public Double invoke(Integer i){ return i + 1.0;}},
					GetScaledXValue,
					new Func__2<Double, Double>(){public Double invoke(Double x){return captured.GetScaledYValue.invoke(x - 1);}},
					ymin + 1.0,
					ymax + 1.0));
			}

			if (this.isAverage(trendLineType))
			{
				// Clearing the coefficients makes a later fit recompute them. Buckets 2 to 4 with
				// size 3 read items 6, 9 and 12. Any index outside the trend column is skipped.
				this.setTrendCoefficients(null);
				TrendAverageCalculator.calculateSingleValueAverage(trendLineType, ListCaster.toIListDouble(this.getTrendColumn()), captured.valueColumn, period);
				for (int i = trendResolutionParams.getFirstBucket(); i <= trendResolutionParams.getLastBucket(); i++)
				{
					int itemIndex = i * trendResolutionParams.getBucketSize();
					if (itemIndex < 0 || itemIndex >= this.getTrendColumn().getCount())
						continue;

					double xi = GetScaledXValue.invoke(this.getTrendColumn().getItem(itemIndex));
					double yi = GetScaledYValue.invoke((double)itemIndex);
					trend.add(new Point(xi, trendResolutionParams.getOffset() + yi));
				}
			}

			flattenTrendLine(trend, trendResolutionParams, flattenedPoints);
		}
	}
}
