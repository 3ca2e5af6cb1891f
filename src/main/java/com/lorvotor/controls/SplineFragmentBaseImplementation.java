/*
 * Builds the drawn frame for one spline piece of a stacked series. Each value sits on the running
 * low or high totals held by its logical series link, or becomes a percentage of the parent's
 * total when the parent is a 100 percent stacked series. prepareFrame checks its inputs and lets
 * the base class fill the frame, then throws those buckets away and rebuilds them. It fits a cubic
 * spline over the values and either samples the curve between neighbouring items or takes min/max
 * buckets from the bucket calculator. Sorting x axes go to prepareDateTimeFrame, which reuses the
 * fitted spline column, and both paths place markers through prepareMarker.
 */
package com.lorvotor.controls;

abstract class SplineFragmentBaseImplementation extends SplineSeriesBaseImplementation 
{
	/**
	 * Source of the running low and high totals each value is stacked onto; prepareFrame exits
	 * without drawing while this is null.
	 */
	private StackedFragmentSeriesImplementation _logicalSeriesLink;
	public StackedFragmentSeriesImplementation setLogicalSeriesLink(StackedFragmentSeriesImplementation value)
	{
		this._logicalSeriesLink = value;
		return value;
	}
	public StackedFragmentSeriesImplementation getLogicalSeriesLink()
	{
		return this._logicalSeriesLink;
	}
	
	/**
	 * Stacked series this fragment belongs to; it supplies the axes, the items source checked in
	 * validateSeries and the per-item lows and highs whose sum, taken as |low| + high, is the 100
	 * percent total.
	 */
	private StackedSeriesBaseImplementation _parentSeries = null;
	public StackedSeriesBaseImplementation setParentSeries(StackedSeriesBaseImplementation value)
	{
		this._parentSeries = value;
		return value;
	}
	public StackedSeriesBaseImplementation getParentSeries()
	{
		return this._parentSeries;
	}
	
	@Override
	public boolean getIsDropShadowSupported()
	{
		return false;
	}
	
	/**
	 * MODE0 means no x offset; prepareFrame raises it to MODE1 when the axis itself is not in
	 * MODE0.
	 */
	public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation axis)
	{
		return CategoryMode.MODE0;
	}
	
	/**
	 * Uses the bucket's first two values as (x, y) and needs both to be finite, and an 11 by 11
	 * box from x-5 to x+6 must not overlap any box collisionAvoider already accepted. On success
	 * it records the point, binds the markerCount-th marker of the view to the item at itemIndex
	 * and to markerBucket, and returns true so the caller advances markerCount; callers later trim
	 * the view's markers to that count.
	 */
	public boolean prepareMarker(CategoryFrame frame, float[] bucket, CollisionAvoider collisionAvoider, int itemIndex, int markerCount, CategorySeriesView view, int markerBucket)
	{
		double x = bucket[0];
		double y = bucket[1];
		Rect markerRect = new Rect(x - 5, y - 5, 11, 11);
		if (!Double.isNaN(x) && !Double.isNaN(y) && !Double.isInfinite(x) && !Double.isInfinite(y) && collisionAvoider.tryAdd(markerRect))
		{
			frame.markers.add(new Point(x, y));
			Marker marker = (Marker) view.getMarkers().getItem(markerCount);
			DataContext markerContextWithValues = (DataContext)Caster.dynamicCast(marker.getContent(), DataContext.class);

			markerContextWithValues.setItem(this.getFastItemsSource().getItem(itemIndex));
			marker.setMarkerBucket(markerBucket);
			return true;
		}
		return false;
	}
	
	/**
	 * Starts from the base class's answer and can only lower it to false: a missing parent, x or y
	 * axis, axis items source or viewer, parent items source, or value column all make the series
	 * invalid.
	 */
	public boolean validateSeries(Rect viewportRect, Rect windowRect, SeriesView view)
	{
		boolean isValid = super.validateSeries(viewportRect, windowRect, view);

		// get series's axis.
		CategoryAxisBaseImplementation xAxis = this.getParentSeries() != null ? (CategoryAxisBaseImplementation)Caster.dynamicCast(this.getParentSeries().fetchXAxis(), CategoryAxisBaseImplementation.class) : null;
		AxisImplementation yAxis = this.getParentSeries() != null ? this.getParentSeries().fetchYAxis() : null;

		if (this.getParentSeries() == null || xAxis == null || xAxis.getItemsSource() == null || yAxis == null || this.getParentSeries().getFastItemsSource() == null || xAxis.getSeriesViewer() == null || yAxis.getSeriesViewer() == null)
		{
			isValid = false;
		}

		// check if the ValueColumn is not set.
		if (this.getValueColumn() == null)
		{
			isValid = false;
		}
		else
		{
			// check if ValueColumn contains infinities.
			if (Double.isInfinite(this.getValueColumn().getMinimum()) && Double.isInfinite(this.getValueColumn().getMaximum()))
			{
				isValid = false;
			}

			// check if ValueColumn contains NaN.
			if (Double.isNaN(this.getValueColumn().getMinimum()) && Double.isNaN(this.getValueColumn().getMaximum()))
			{
				isValid = false;
			}
		}

		return isValid;
	}

	/**
	 * Returns null, so a fragment reports no axis range of its own.
	 */
	@Override
	public AxisRange getRange(AxisImplementation axis)
	{
		return null;
	}
	
	/**
	 * Holds values the anonymous functions in prepareDateTimeFrame read and write, because inner
	 * classes can capture only final or effectively final locals; index is the item index that yv
	 * last mapped from a sorted position.
	 */
	static class PrepareDateTimeFrameState
	{
		public Func__2<Integer, Double> total;
		public int index;
		public ISortingAxis sortingXAxis;
	}
	
	/**
	 * Rebuilds the frame when the x axis is an ISortingAxis and does nothing otherwise. Position i
	 * walks the axis's sorted order, y is the stacked value of the item at that sorted index, and
	 * x comes from the axis's unscaled value for that item. The spline column it reads was filled
	 * by prepareFrame.
	 */
	public void prepareDateTimeFrame(CategoryFrame frame, Rect windowRect, Rect viewportRect, CategoryAxisBaseImplementation xaxis, NumericYAxisImplementation yaxis, CategorySeriesView view)
	{
		final PrepareDateTimeFrameState state =
			new PrepareDateTimeFrameState();
			
		state.sortingXAxis = (ISortingAxis)Caster.dynamicCast(xaxis, ISortingAxis.class);
		if (state.sortingXAxis != null)
		{
			ScalerParamsImplementation xParams = new ScalerParamsImplementation(windowRect, viewportRect, xaxis.getIsInverted());
			ScalerParamsImplementation yParams = new ScalerParamsImplementation(windowRect, viewportRect, yaxis.getIsInverted());

			convertToSingle(xaxis.getUnscaledValue(2, xParams) - xaxis.getUnscaledValue(1, xParams));
			boolean markers = this.shouldDisplayMarkers();
			int markerCount = 0;
			double offset = getOffset(xaxis, windowRect, viewportRect);

			// The 100 percent denominator for item i: |low| + high of the parent, so a low of -20
			// and a high of 30 give 50.
			state.total = new Func__2<Integer, Double>() 
			{
				public Double invoke(Integer i) 
				{
					return Math.abs(getParentSeries().getLows()[i]) + getParentSeries().getHighs()[i];
				}
			};

			final Func__2<Integer, Double> xv = new Func__2<Integer, Double>()
			{
				public Double invoke(Integer i)
				{
					return (double)i;
				}
			};
			// Maps sorted position i to its item index and treats NaN or infinite values as 0. A
			// negative value is stacked on the link's low total, anything else on its high total.
			// For a 100 percent parent the sum is divided by total and scaled to percent, and a
			// zero total gives 0: value 10 on a high total of 15 with total 50 gives (15 + 10) /
			// 50 * 100 = 50.
			final Func__2<Integer, Double> yv = new Func__2<Integer, Double>() 
			{
				public Double invoke(Integer i)
				{
					state.index = state.sortingXAxis.getSortedIndices().inner[i];
					double value = getValueColumn().getItem(state.index);
					if (Double.isNaN(value) || Double.isInfinite(value))
					{
						value = 0;
					}
					return Caster.dynamicCast(getParentSeries(), IStacked100Series.class) != null ? (state.total.invoke(state.index) == 0 ? 0 : (value < 0 ? (getLogicalSeriesLink().getLowValues().inner[state.index] + value) / (double)state.total.invoke(state.index) * 100 : (getLogicalSeriesLink().getHighValues().inner[state.index] + value) / (double)state.total.invoke(state.index) * 100))
					: (value < 0 ? getLogicalSeriesLink().getLowValues().inner[state.index] + value : getLogicalSeriesLink().getHighValues().inner[state.index] + value);
				}
			};

			int lastBucket = this.getCategoryView().getBucketCalculator().lastBucket;
			int firstBucket = this.getCategoryView().getBucketCalculator().firstBucket;
			// Curve points per item interval: viewport width over the visible bucket span, rounded
			// up, so 600 pixels over buckets 0 to 12 gives 50.
			final int segments = (int)Math.ceil(viewportRect.getWidth() / (double)(lastBucket - firstBucket));
			CollisionAvoider collisionAvoider = new CollisionAvoider();
			int bucketSize = this.getCategoryView().getBucketCalculator().bucketSize;
			// Draws nothing unless buckets have a positive size and at least one of first and last
			// bucket is above 0; the marker count is still reset below.
			if (bucketSize > 0 && (firstBucket > 0 || lastBucket > 0))
			{
				int bucketCount = 0;

				for (int i = firstBucket; i < lastBucket + 1; i++)
				{
					// NOTE: consider bucket size when selecting item index for markers.
					int itemIndex = i * bucketSize;

					float[] bucket = null;

					// Turns the sorted position into the underlying item index when it is within
					// the sorted list.
					if (state.sortingXAxis != null && state.sortingXAxis.getSortedIndices() != null && itemIndex >= 0 && itemIndex < state.sortingXAxis.getSortedIndices().getCount())
					{
						itemIndex = state.sortingXAxis.getSortedIndices().inner[itemIndex];
					}

					// The last item has no right neighbour to interpolate toward, so it only gets
					// a marker on the last bucket already in the frame, and the loop ends.
					if (i >= this.getValueColumn().getCount() - 1)
					{
						if (markers && this.prepareMarker(frame, Enumerable.last(new TypeInfo(float[].class), frame.buckets), collisionAvoider, Math.min(itemIndex, this.getFastItemsSource().getCount() - 1), markerCount, view, bucketCount - 1))
						{
							markerCount++;
						}
						break;
					}

					double x0 = xv.invoke(i);
					double y0 = yv.invoke(i);

					double x1 = xv.invoke(i + 1);
					double y1 = yv.invoke(i + 1);

					// h is 1 here, since spline x is the integer position.
					double h = x1 - x0;
					double u0 = this.getUColumn()[i];
					double u1 = this.getUColumn()[i + 1];

					// Screen x comes from the axis's own value for the item rather than from i, so
					// uneven spacing between items carries through.
					double unscaledValue = state.sortingXAxis.getUnscaledValueAt(state.sortingXAxis.getSortedIndices().inner[i]);
					double firstPointX = xaxis.getScaledValue(unscaledValue, xParams) + offset;
					double firstPointY = yaxis.getScaledValue(y0, yParams);

					float[] item = new float[] { (float)firstPointX, (float)firstPointY, (float)firstPointY };
					frame.buckets.add(item);
					bucketCount++;
					// Index in frame.buckets of this interval's first point, which its marker is
					// tied to.
					int markerBucket = bucketCount - 1;

					// Adds segments - 1 interior points. y is the cubic spline between the
					// neighbours, with u0 and u1 from the fitted column and a and b as the weights
					// of the left and right point. At the midpoint a = b = 0.5, giving (y0 + y1)/2
					// - (u0 + u1)h²/16.
					for (int j = 1; j < segments; j++)
					{
						double pp = j / (double)segments;
						double x = x0 + h * pp;
						double a = (x1 - x) / h;
						double b = (x - x0) / h;
						double y = a * y0 + b * y1 + ((a * a * a - a) * u0 + (b * b * b - b) * u1) * (h * h) / 6;

						double unscaledValueFirst = state.sortingXAxis.getUnscaledValueAt(state.sortingXAxis.getSortedIndices().inner[i]);
						double unscaledValueNext = state.sortingXAxis.getUnscaledValueAt(state.sortingXAxis.getSortedIndices().inner[i + 1]);


						// Two items with equal axis values and equal y get no interior points;
						// otherwise x becomes a straight blend of the two axis values at the same
						// fraction pp, so only y follows the curve.
						if (unscaledValueFirst == unscaledValueNext && y0 == y1)
							break;
						else
							x = unscaledValueFirst + (unscaledValueNext - unscaledValueFirst) * pp;

						x = xaxis.getScaledValue(x, xParams) + offset;
						y = yaxis.getScaledValue(y, yParams);

						item = new float[] { (float)x, (float)y, (float)y };
						frame.buckets.add(item);
						bucketCount++;
					}

					if (markers)
					{
						bucket = new float[] { (float)firstPointX, (float)firstPointY, (float)firstPointY };
					}

					if (markers && this.prepareMarker(frame, bucket, collisionAvoider, Math.min(itemIndex, this.getFastItemsSource().getCount() - 1), markerCount, view, markerBucket))
					{
						markerCount++;
					}
				}

				// Trims the view's markers to those actually placed.
				view.getMarkers().setCount(markerCount);
				return;
			}

			view.getMarkers().setCount(markerCount);
		}
	}
	
	/**
	 * Captured-state holder for prepareFrame's functions; sorted reads the value column through
	 * the axis's sorted indices.
	 */
	static class PrepareFrameState
	{
		public Func__2<Integer, Double> total;
		public double value;
		public SafeSortedReadOnlyDoubleCollection sorted;
	}
	
	/**
	 * Leaves the frame cleared when the value column, parent or link is missing, when the link has
	 * no low or high values, when the bucket size is 0, or when the base class produced at most
	 * one bucket.
	 */
	public void prepareFrame(CategoryFrame frame, CategorySeriesView view)
	{
		final PrepareFrameState state =
			new PrepareFrameState();

		frame.clearFrame();
		if (this.getValueColumn() == null || this.getParentSeries() == null || this.getLogicalSeriesLink() == null)
			return;

		if (this.getLogicalSeriesLink().getLowValues().getCount() == 0 || this.getLogicalSeriesLink().getHighValues().getCount() == 0)
		{
			return;
		}
		if (this.getCategoryView().getBucketCalculator().bucketSize == 0)
		{
			return;
		}
		super.prepareFrame(frame, view);

		if (frame.buckets.getCount() <= 1)
			return;

		Rect windowRect = view.getWindowRect();
		Rect viewportRect = view.getViewport();

		CategoryAxisBaseImplementation xaxis = (CategoryAxisBaseImplementation)Caster.dynamicCast(this.getParentSeries().fetchXAxis(), CategoryAxisBaseImplementation.class);
		NumericYAxisImplementation yaxis = (NumericYAxisImplementation)Caster.dynamicCast(this.getParentSeries().fetchYAxis(), NumericYAxisImplementation.class);

		ScalerParamsImplementation xParams = new ScalerParamsImplementation(windowRect, viewportRect, xaxis.getIsInverted());
		ScalerParamsImplementation yParams = new ScalerParamsImplementation(windowRect, viewportRect, yaxis.getIsInverted());

		// The base class's buckets served only the count check above; they are dropped and rebuilt
		// here with stacked values.
		frame.buckets.clear();
		frame.markers.clear();

		boolean markers = this.shouldDisplayMarkers();
		int markerCount = 0;

		CategorySeriesView parentView;

		// Bucket range and size come from the parent's matching view: the alternate view with the
		// same identifier, its thumbnail view, or its main category view, so the fragment covers
		// the same buckets as its parent.
		if (view.getIsAlternateView())
		{
			this.getParentSeries().getAlternateFrame();
			parentView = (CategorySeriesView)this.getParentSeries().getAlternateViews().getItem(view.getAlternateViewIdentifier());
		}
		else if (view == this.getThumbnailView())
		{
			CategoryFrame thumbnailFrame = this.getParentSeries().thumbnailFrame;
			parentView = (CategorySeriesView)Caster.dynamicCast(this.getParentSeries().getThumbnailView(), CategorySeriesView.class);
		}
		else
		{
			CategoryFrame currentFrame = this.getParentSeries().currentFrame;
			parentView = this.getParentSeries().getCategoryView();
		}

		int bucketSize = parentView.getBucketCalculator().bucketSize;
		ISortingAxis sortingXAxis = (ISortingAxis)Caster.dynamicCast(xaxis, ISortingAxis.class);
		// When the sorted index list and item count differ, the frame stays empty.
		if (sortingXAxis != null && sortingXAxis.getSortedIndices().getCount() != this.getFastItemsSource().getCount())
		{
			return;
		}

		// With MODE1 the points shift by half a category, so a 40 pixel category moves them by 20;
		// the offset flips sign on an inverted axis.
		CategoryMode categoryMode = this.preferredCategoryMode(xaxis);
		if (categoryMode == CategoryMode.MODE0 && xaxis.getCategoryMode() != CategoryMode.MODE0)
		{
			categoryMode = CategoryMode.MODE1;
		}

		double offset = 0;
		switch (categoryMode)
		{
			case MODE0:
				offset = 0;
				break;
			case MODE1:
				offset = 0.5 * xaxis.getCategorySize(windowRect, viewportRect);
				break;
			case MODE2:
				offset = xaxis.getGroupCenter(this.getIndex(), windowRect, viewportRect);
				break;
		}

		if (xaxis.getIsInverted())
		{
			offset = -offset;
		}

		state.total = new Func__2<Integer, Double>() 
		{
			public Double invoke(Integer i) 
			{
				return Math.abs(getParentSeries().getLows()[i]) + getParentSeries().getHighs()[i];
			}
		};

		final Func__2<Integer, Double> xv = new Func__2<Integer, Double>()
		{
			public Double invoke(Integer i)
			{
				return (double)i;
			}
		};
		// Default y function for the spline fit, with the same NaN handling and stacking as in
		// prepareDateTimeFrame but indexed directly by item i.
		Func__2<Integer, Double> yv = new Func__2<Integer, Double>() 
		{
			public Double invoke(Integer i)
			{
				state.value = getValueColumn().getItem(i);

				if (Double.isNaN(state.value) || Double.isInfinite(state.value))
				{
					state.value = 0;
				}

				return Caster.dynamicCast(getParentSeries(), IStacked100Series.class) != null ? (state.total.invoke(i) == 0 ? 0 : (state.value < 0 ? (getLogicalSeriesLink().getLowValues().inner[i] + state.value) / (double)state.total.invoke(i) * 100 : (getLogicalSeriesLink().getHighValues().inner[i] + state.value) / (double)state.total.invoke(i) * 100))
				: (state.value < 0 ? getLogicalSeriesLink().getLowValues().inner[i] + state.value : getLogicalSeriesLink().getHighValues().inner[i] + state.value);
			}
		};

		int bucketSize1 = view.getBucketCalculator().bucketSize;

		// A natural spline passes NaN as both end slopes to the fit; other spline types pass 0.
		double endPointsFirstDerivative = getSplineType() == SplineType.NATURAL ? Double.NaN : 0;

		// With a sorting axis, the fit reads the value column through the sorted indices without
		// stacking.
		if (xaxis != null && Caster.dynamicCast(xaxis, ISortingAxis.class) != null && ((ISortingAxis)Caster.dynamicCast(xaxis, ISortingAxis.class)).getSortedIndices() != null)
		{
			state.sorted = new SafeSortedReadOnlyDoubleCollection(this.getValueColumn(), ListCaster.toIListInt(((ISortingAxis)Caster.dynamicCast(xaxis, ISortingAxis.class)).getSortedIndices()));
			yv = new Func__2<Integer, Double>() 
			{
				public Double invoke(Integer i)
				{
					return state.sorted.getItem(i);
				}
			};
		}

		// One value per item; both drawing paths read u0 and u1 from this column.
		setUColumn(Numeric.safeCubicSplineFit(this.getValueColumn().getCount(), xv, yv, endPointsFirstDerivative, endPointsFirstDerivative));


		int firstBucket = (int)parentView.getBucketCalculator().firstBucket;
		int lastBucket = (int)parentView.getBucketCalculator().lastBucket;

		// Points per item interval, computed as in prepareDateTimeFrame.
		int segments = (int)Math.ceil(viewportRect.getWidth() / (double)(lastBucket - firstBucket));
		CollisionAvoider collisionAvoider = new CollisionAvoider();

		if (sortingXAxis == null)
		{
			int bucketCount = 0;
			int markerBucket = 0;
			// Stops at the end of the value column even if lastBucket reaches past it.
			for (int i = firstBucket; i < lastBucket + 1 && i < this.getValueColumn().getCount(); i++)
			{
				
				float[] bucket = null;
				// With one item per bucket the sampled spline is drawn; larger buckets are drawn
				// as the calculator's stacked min/max per bucket, without curve sampling.
				if (bucketSize1 == 1)
				{
					// Last item: marker on the last point already drawn, then stop.
					if (i >= this.getValueColumn().getCount() - 1)
					{
						if (markers && frame.buckets.getCount() > 0)
						{
							if (this.prepareMarker(frame, frame.buckets.inner[frame.buckets.getCount() - 1], collisionAvoider, Math.min(i * bucketSize1, this.getFastItemsSource().getCount() - 1), markerCount, view, bucketCount - 1))
							{
								markerCount++;
							}
						}
						break;
					}

					double x0 = xv.invoke(i);
					double x1 = xv.invoke(i + 1);
					double y0 = yv.invoke(i);
					double y1 = yv.invoke(i + 1);
					double h = x1 - x0;

					double u0 = this.getUColumn()[i];
					double u1 = this.getUColumn()[i + 1];

					double firstPointX = xaxis.getScaledValue(x0, xParams) + offset;
					double firstPointY = yaxis.getScaledValue(y0, yParams);

					float[] item = new float[] { (float)firstPointX, (float)firstPointY, (float)firstPointY };
					frame.buckets.add(item);
					bucketCount++;
					// One past this interval's first point; the marker call below subtracts 1.
					markerBucket = bucketCount;
					for (int j = 1; j < segments; j++)
					{
						// j/segments of the way from x0 to x1; with segments 50, j 25 lands at the
						// midpoint.
						double x = x0 + j * h / segments;
						double a = (x1 - x) / h;
						double b = (x - x0) / h;
						double y = a * y0 + b * y1 + ((a * a * a - a) * u0 + (b * b * b - b) * u1) * (h * h) / 6;
						x = xaxis.getScaledValue(x, xParams) + offset;
						y = yaxis.getScaledValue(y, yParams);

						item = new float[] { (float)x, (float)y, (float)y };
						frame.buckets.add(item);
						bucketCount++;
					}

					if (markers)
					{
						bucket = new float[] { (float)firstPointX, (float)firstPointY, (float)firstPointY };
					}
				}

				else
				{
					bucket = view.getBucketCalculator().getBucket(i);

					// A NaN x marks a bucket without data; it is left out of the frame, and
					// prepareMarker rejects it too.
					if (!Float.isNaN(bucket[0]))
					{
						// x is the bucket's centre item index, scaled like any category position;
						// both min and max y are scaled.
						bucket[0] = (float)(xaxis.getScaledValue(bucket[0], xParams) + offset);
						bucket[1] = (float)yaxis.getScaledValue(bucket[1], yParams);
						bucket[2] = (float)yaxis.getScaledValue(bucket[2], yParams);
						frame.buckets.add(bucket);
					}
				}
				// The marker binds to the bucket's first item, capped at the last item.
				if (markers && this.prepareMarker(frame, bucket, collisionAvoider, Math.min(i * bucketSize1, this.getFastItemsSource().getCount() - 1), markerCount, view, markerBucket - 1))
				{
					markerCount++;
				}
			}

			view.getMarkers().setCount(markerCount);

			return;
		}

		// Sorting axis: all drawing happens in prepareDateTimeFrame.
		this.prepareDateTimeFrame(frame, windowRect, viewportRect, xaxis, yaxis, view);
	}
	
	SplineFragmentBaseImplementation()
	{
	}
}
