/*
 * Base for category trend line managers, fixing the value type to Double and choosing which
 * manager a series should use. selectManager returns a new SortingTrendLineManager whenever the x
 * axis is a sorting axis. Otherwise it reuses the passed manager if it already is a
 * CategoryTrendLineManager, or makes a new one. Any manager it replaces is detached, and each new
 * one is attached to the root canvas for the series.
 */
package com.lorvotor.controls;

abstract class CategoryTrendLineManagerBase extends TrendLineManagerBase__1<Double> implements IPreparesCategoryTrendline
{
	public CategoryTrendLineManagerBase()
	{
		super(new TypeInfo(Double.class));
	}



	@Override
	public abstract void prepareLine(final List__1<Point> flattenedPoints, final TrendLineType trendLineType, final IList__1<Double> valueColumn, final int period, final Func__2<Double, Double> GetScaledXValue, final Func__2<Double, Double> GetScaledYValue, final TrendResolutionParams trendResolutionParams);

	public static CategoryTrendLineManagerBase selectManager(CategoryTrendLineManagerBase trendLineManager, final CategoryAxisBaseImplementation xAxis, final Canvas rootCanvas, final SeriesImplementation series)
	{
		final SelectManagerClosure closure = new SelectManagerClosure();
		closure.xAxis = xAxis;

		CategoryTrendLineManagerBase newManager = null;
		if (closure.xAxis != null && Caster.dynamicCast(closure.xAxis, ISortingAxis.class) != null)
		{
			if (trendLineManager != null)
			{
				trendLineManager.detach();
			}

			// Maps a position to a sorted index, clamped to the last one (with 5 sorted indices, 7
			// reads index 4), and returns the axis' unscaled value at that index.
			newManager = new SortingTrendLineManager(new Func__2<Integer, Double>() {
				@Override
				public Double invoke(final Integer x)
				{
					closure.sortedIndex = x;
					ISortingAxis axis = (ISortingAxis)Caster.dynamicCast(closure.xAxis, ISortingAxis.class);
					closure.axis = axis;
					if (axis != null)
					{
						closure.sortedIndex = axis.getSortedIndices().inner[(int)(Math.min(x, axis.getSortedIndices().getCount() - 1))];

					}

					return axis.getUnscaledValueAt(closure.sortedIndex);
				}
			}, new Func__4<Double, Rect, Rect, Double>() {
				@Override
				public Double invoke(final Double y, final Rect targetRect, final Rect windowRect)
				{
					// Unscales a value using the axis inversion and the given window and target
					// rectangles.
					closure.xParams = new ScalerParamsImplementation(windowRect, targetRect, closure.xAxis.getIsInverted());
					return closure.xAxis.getUnscaledValue(y, closure.xParams);
				}
			});

			newManager.attachPolyLine(rootCanvas, series);
		}
		else
		{
			if (Caster.dynamicCast(trendLineManager, CategoryTrendLineManager.class) == null)
			{
				if (trendLineManager != null)
				{
					trendLineManager.detach();
				}
				newManager = new CategoryTrendLineManager();
				newManager.attachPolyLine(rootCanvas, series);
			}
			else
			{
				newManager = trendLineManager;
			}
		}

		return newManager;


	}

	/**
	 * Shared mutable state for the two callbacks; each call overwrites sortedIndex, axis or
	 * xParams.
	 */
	static class SelectManagerClosure
	{
		public CategoryAxisBaseImplementation xAxis;
		public ISortingAxis axis;
		public int sortedIndex;
		public ScalerParamsImplementation xParams;
	}
}
