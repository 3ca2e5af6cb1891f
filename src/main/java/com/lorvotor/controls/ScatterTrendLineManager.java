/*
 * Builds a scatter series trend line from its X and Y columns and flattens it into points through
 * a clipper. The row count is the shorter column. If the window or viewport is empty, the method
 * returns before touching the stored coefficients or trend column. Fit types pass the raw and
 * scaled value functions to TrendFitCalculator and keep the coefficients it returns. Average types
 * compute XY averages into the trend column, then scale them, dropping any point that comes out
 * NaN. The NONE type clears everything and flattens an empty list.
 */
package com.lorvotor.controls;

class ScatterTrendLineManager extends TrendLineManagerBase__1<Point>
{
	public ScatterTrendLineManager()
	{
		super(new TypeInfo(Point.class));
	}

	class PrepareLineState
	{
		public IList__1<Double> XColumn;
		public IList__1<Double> YColumn;
	}

	public void prepareLine(List__1<Point> flattenedPoints, TrendLineType trendLineType, IList__1<Double> XColumn, IList__1<Double> YColumn, int period, Func__2<Double, Double> GetScaledXValue, Func__2<Double, Double> GetScaledYValue, TrendResolutionParams trendResolutionParams, Clipper clipper, double min, double max)
	{
		final PrepareLineState state = new PrepareLineState();
		state.XColumn = XColumn;
		state.YColumn = YColumn;
		
		double xmin = min, xmax = max;

		List__1<Point> trend = new List__1<Point>(new TypeInfo(Point.class));

		int count = 0;

		// A null XColumn leaves count at 0 even when YColumn has items. A null YColumn leaves
		// count at the X count.
		if (state.XColumn != null)
			count = state.XColumn.getCount();
		if (state.YColumn != null)
			count = Math.min(count, state.YColumn.getCount());

		// Because this return comes before any clearing, the previous coefficients and trend
		// column survive an empty window or viewport.
		if (trendResolutionParams.getWindow().getIsEmpty() || trendResolutionParams.getViewport().getIsEmpty())
			return;

		if (trendLineType == TrendLineType.NONE)
		{
			this.setTrendCoefficients(null);
			this.getTrendColumn().clear();
		}
		else if (this.isFit(trendLineType))
		{
			this.getTrendColumn().clear();

			// The earlier coefficients are passed in, and the result replaces them.
			this.setTrendCoefficients(TrendFitCalculator.calculateFit(trend, trendLineType, trendResolutionParams, 
				this.getTrendCoefficients(), 
				count, 
				new Func__2<Integer, Double>() { public Double invoke(Integer i) { return state.XColumn.getItem(i);}}, 
				new Func__2<Integer, Double>() { public Double invoke(Integer i) { return state.YColumn.getItem(i);}}, 
				GetScaledXValue, 
				GetScaledYValue, 
				xmin, 
				xmax));
		}
		else if (this.isAverage(trendLineType))
		{
			this.setTrendCoefficients(null);
			this.getTrendColumn().clear();

			TrendAverageCalculator.calculateXYAverage(trendLineType, this.getTrendColumn(), state.XColumn, state.YColumn, period);
			IEnumerator__1<Point> en = this.getTrendColumn().getEnumerator();
			while (en.moveNext())
			{
				Point point = en.getCurrent();

				double xi = GetScaledXValue.invoke(point.getX()),
					yi = GetScaledYValue.invoke(point.getY());

				// A point is skipped when either scaled coordinate is NaN.
				if (!Double.isNaN(xi) && !Double.isNaN(yi))
					trend.add(new Point(xi, yi));
			}
		}
		// This runs for every type, including NONE, which passes an empty trend list.
		this.flattenTrendLine(trend, trendResolutionParams, flattenedPoints, clipper);
	}
}
