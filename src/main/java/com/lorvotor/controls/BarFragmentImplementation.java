/*
 * Acts as one fragment of a stacked bar series, reusing the column fragment logic with the axes
 * swapped: values run along the parent's numeric x axis and categories along its category y axis.
 * Each axis lookup goes through the parent series and yields null when there is no parent. Hit
 * testing maps a point's vertical position to an item. Marker preparation places markers at the
 * value end of each bucket. A change of the value column resets the trend line and can recalculate
 * buckets and rerender.
 */
package com.lorvotor.controls;

@SuppressWarnings("all")
class BarFragmentImplementation extends ColumnFragmentImplementation
{
	public BarFragmentImplementation()
	{
		this.setDefaultStyleKey(BarFragmentImplementation.class);
	}

	/**
	* Returns the x axis of the parent stacked bar series.
	*/
	public NumericXAxisImplementation getBarFragmentXAxis()
	{
		// Any parent series is cast to a stacked bar series, so a parent of another type would
		// fail here instead of giving null.
		return this.getParentSeries() != null ? ((StackedBarSeriesImplementation)this.getParentSeries()).getXAxis() : null;
	}

	/**
	* Returns the y axis of the parent stacked bar series.
	*/
	public CategoryYAxisImplementation getBarFragmentYAxis()
	{
		return this.getParentSeries() != null ? ((StackedBarSeriesImplementation)this.getParentSeries()).getYAxis() : null;
	}

	@Override
	protected CategoryAxisBaseImplementation getCategoryAxis()
	{
		// For bars the categories lie on the y axis, so the category axis is whatever the parent's
		// fetchYAxis returns.
		return this.getParentSeries() == null ? null : (CategoryAxisBaseImplementation)this.getParentSeries().fetchYAxis();
	}

	@Override
	public boolean prepareMarker(ISupportsMarkers markersHost, CategoryFrame frame, float[] bucket, IDetectsCollisions collisionAvoider, double categoryValue, int markerWithinStartBucketIndex, int sectionsStartBucketCount, int sectionIndex)
	{
		// bucket[0] holds the category position, bucket[1] / bucket[2] the value end for positive / negative values.
		double startX = (double)(bucket[0]);
		double endX;
		// A value of exactly zero counts as positive and takes bucket[1].
		if (categoryValue < 0)
		{
			endX = (double)(bucket[2]);
		}
		else
		{
			endX = (double)(bucket[1]);
		}

		// The 11-by-11 box starts 5 units before the marker point on each axis. Its x is the value
		// end and its y is the category position, so startX actually holds a y coordinate.
		Rect markerRect = new Rect(endX - 5, startX - 5, 11, 11);

		// tryAdd is reached only when both coordinates are finite, so a rejected non-finite marker
		// never occupies space in the collision avoider.
		if (Double.isNaN(endX) || Double.isNaN(startX) || Double.isInfinite(endX) || Double.isInfinite(startX) || !collisionAvoider.tryAdd(markerRect))
		{
			return false;
		}

		frame.markers.add(new Point(endX, startX));
		// The marker template is updated only for accepted markers, and only after the point is
		// recorded in the frame.
		markersHost.updateMarkerTemplate(sectionsStartBucketCount, markerWithinStartBucketIndex, sectionIndex);
		return true;
	}

	@Override
	public Object getItem(Point p)
	{
		int index = -1;

		// A sorting y axis uses the sorted lookup, where -1 ends the search with null. Any other
		// axis relies on the range check below.
		if (Caster.dynamicCast(this.getBarFragmentYAxis(), ISortingAxis.class) != null)
		{
			index = this.getItemIndexSorted(p);
			if (index == -1)
			{
				return null;
			}
		}
		else
		{
			index = this.getItemIndex(p);
		}

		// A negative index, a missing items source or an index at or past its count all give null.
		if (index >= 0 && this.getFastItemsSource() != null && index < this.getFastItemsSource().getCount())
		{
			return this.getFastItemsSource().getItem(index);
		}
		else
		{
			return null;
		}
	}

	/**
	* returns index for sorted data.
	*/
	@Override
	public int getItemIndexSorted(Point p)
	{
		int index = -1;

		Rect windowRect = this.getView().getWindowRect();
		Rect viewportRect = this.getView().getViewport();

		// An empty window or viewport leaves the index at -1.
		if (!windowRect.getIsEmpty() && !viewportRect.getIsEmpty())
		{
			ScalerParamsImplementation scaleParams = new ScalerParamsImplementation(windowRect, viewportRect, this.getBarFragmentYAxis().getIsInverted());
			ISortingAxis sorting = (ISortingAxis)Caster.dynamicCast(this.getBarFragmentYAxis(), ISortingAxis.class);
			double start = this.getBarFragmentYAxis().getUnscaledValue(viewportRect._top, scaleParams);
			double end = this.getBarFragmentYAxis().getUnscaledValue(viewportRect._bottom, scaleParams);
			// worldY is the point's fraction down the window. For example, with a window top of 0
			// and a height of 1, y = 0.25 gives a value a quarter of the way from start to end.
			double worldY = (p.getY() - windowRect._top) / windowRect._height;
			double value = start + (end - start) * worldY;

			// Only values strictly inside the DateHelpers minimum and maximum, compared in
			// milliseconds after truncation to long, are looked up; any other value keeps -1.
			if ((long)(value) > DateHelpers.getMinValue().getTime().getTime() && (long)(value) < DateHelpers.getMaxValue().getTime().getTime())
			{
				index = sorting.getIndexClosestToUnscaledValue(value);
			}
		}
		return index;
	}

	@Override
	public double getWorldZeroValue(CategorySeriesView view)
	{
		double result = 0;
		Rect windowRect = view.getWindowRect();
		Rect viewportRect = view.getViewport();
		// This gives the pixel position of x value 0. It returns 0 when either rect is empty or
		// there is no x axis.
		if (!windowRect.getIsEmpty() && !viewportRect.getIsEmpty() && this.getBarFragmentXAxis() != null)
		{
			ScalerParamsImplementation scaleParams = new ScalerParamsImplementation(windowRect, viewportRect, this.getBarFragmentXAxis().getIsInverted());
			result = this.getBarFragmentXAxis().getScaledValue(0, scaleParams);
		}
		return result;
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		if (this.getParentSeries() != null && this.getBarFragmentXAxis() != null)
		{
			NumericAxisBaseImplementation xAxis = this.getBarFragmentXAxis();
			switch (propertyName != null ? propertyName : "")
			{
				case "ValueColumn":
					this.getAnchoredView().getTrendLineManager().reset();
					// Buckets are recalculated and the series rerendered here only when
					// updateRange returns false.
					if (xAxis != null && !xAxis.updateRange())
					{
						this.getParentSeries().getSeriesView().getBucketCalculator().calculateBuckets(this.getResolution());
						this.renderSeries(false);
					}
					break;
			}
		}
	}
}
