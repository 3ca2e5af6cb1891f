package com.lorvotor.controls;

/**
 * Trend line manager for a sorting category axis, whose items sit at their own axis values
 * rather than at evenly spaced positions. The values come in sorted order; the trend is fitted
 * or averaged against the axis value of each sorted position.
 */
public class SortingTrendLineManager extends CategoryTrendLineManagerBase
{
	private Func__2<Integer, Double> _getUnscaledX;
	private Func__4<Double, Rect, Rect, Double> _getUnscaledXFromScaled;

	/**
	 * @param getUnscaledX Gives the axis value of the item at a sorted position.
	 * @param getUnscaledXFromScaled Gives the axis value at a scaled coordinate, for a viewport
	 * and window.
	 */
	public SortingTrendLineManager(Func__2<Integer, Double> getUnscaledX, Func__4<Double, Rect, Rect, Double> getUnscaledXFromScaled)
	{
		_getUnscaledX = getUnscaledX;
		_getUnscaledXFromScaled = getUnscaledXFromScaled;
	}

	/**
	 * A fit is drawn across the visible axis range, found from the viewport and window of
	 * trendResolutionParams; an average is sampled at each bucket's first item.
	 */
	@Override
	public void prepareLine(final List__1<Point> flattenedPoints, final TrendLineType trendLineType, final IList__1<Double> valueColumn, final int period, final Func__2<Double, Double> GetScaledXValue, final Func__2<Double, Double> GetScaledYValue, final TrendResolutionParams trendResolutionParams)
	{
		List__1<Point> trend = new List__1<Point>(new TypeInfo(Point.class));

		if (trendLineType == TrendLineType.NONE)
		{
			this.setTrendCoefficients(null);
			this.getTrendColumn().clear();
			return;
		}

		if (this.isFit(trendLineType))
		{
			this.getTrendColumn().clear();
			Rect viewport = trendResolutionParams.getViewport();
			Rect window = trendResolutionParams.getWindow();
			double xmin = _getUnscaledXFromScaled.invoke(viewport._left, viewport, window);
			double xmax = _getUnscaledXFromScaled.invoke(viewport._right, viewport, window);
			this.setTrendCoefficients(TrendFitCalculator.calculateFit(trend, trendLineType, trendResolutionParams, this.getTrendCoefficients(), valueColumn.getCount(), _getUnscaledX, new Func__2<Integer, Double>() {
				@Override
				public Double invoke(final Integer i)
				{
					return valueColumn.getItem(i);
				}
			}, GetScaledXValue, GetScaledYValue, Math.min(xmin, xmax), Math.max(xmin, xmax)));
		}

		if (this.isAverage(trendLineType))
		{
			this.setTrendCoefficients(null);
			TrendAverageCalculator.calculateSingleValueAverage(trendLineType, ListCaster.toIListDouble(this.getTrendColumn()), valueColumn, period);
			for (int i = trendResolutionParams.getFirstBucket(); i <= trendResolutionParams.getLastBucket(); i++)
			{
				int itemIndex = i * trendResolutionParams.getBucketSize();
				if (itemIndex >= 0 && itemIndex < this.getTrendColumn().getCount())
				{
					double xi = GetScaledXValue.invoke(_getUnscaledX.invoke(itemIndex));
					double yi = GetScaledYValue.invoke(this.getTrendColumn().getItem(itemIndex));
					trend.add(new Point(trendResolutionParams.getOffset() + xi, yi));
				}
			}
		}

		this.flattenTrendLine(trend, trendResolutionParams, flattenedPoints);
	}
}
