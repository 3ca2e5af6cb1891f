/*
 * Computes buckets for a stacked bar series, where categories run along the Y axis and stacked
 * values run along the X axis. calculateBuckets reads the visible category range of the Y axis and
 * sets the inherited bucketSize, firstBucket and lastBucket fields. The fragment overload of
 * getBucket reads those fields to pick its items. For each item it combines the value with the
 * fragment's stacked low or high base from its logical series link. It then returns the extent in
 * X pixels, next to a category position already stored in the current frame.
 */
package com.lorvotor.controls;

class StackedBarBucketCalculator extends StackedBucketCalculator
{
	public StackedBarBucketCalculator(CategorySeriesView view) { super(view); }
	@Override
	public void calculateBuckets(double resolution)
	{
	
		Rect windowRect = super.getView().getWindowRect();
		Rect viewportRect = super.getView().getViewport();
		StackedBarSeriesImplementation series = (StackedBarSeriesImplementation)Caster.dynamicCast(super.getView().getCategoryModel(), StackedBarSeriesImplementation.class);
		IFastItemsSource fastItemsSource = super.getView().getCategoryModel().getFastItemsSource();
	
		// Any empty rect, a missing Y axis or an empty source sets bucketSize to 0;
		// validateFragmentSeries later treats a size below 1 as nothing to draw.
		if (windowRect.getIsEmpty() || viewportRect.getIsEmpty() ||
			series.getYAxis() == null || fastItemsSource == null || fastItemsSource.getCount() == 0)
		{
			super.bucketSize = 0;
			return;
		}
	
		double startY = Math.floor(series.getYAxis().getUnscaledValue(viewportRect._top, windowRect, viewportRect, CategoryMode.MODE0));
		// the range is recomputed from the viewport; the +1 in the bucket size
		// calculation absorbs floating-point error in the item count
		double endY = Math.ceil(series.getYAxis().getUnscaledValue(viewportRect._bottom, windowRect, viewportRect, CategoryMode.MODE0));
		// For a non-inverted Y axis the edges are read the other way round: the bottom edge gives
		// the floored start and the top edge gives the ceiled end.
		if (!series.getYAxis().getIsInverted())
		{
			endY = Math.ceil(series.getYAxis().getUnscaledValue(viewportRect._top, windowRect, viewportRect, CategoryMode.MODE0));
			startY = Math.floor(series.getYAxis().getUnscaledValue(viewportRect._bottom, windowRect, viewportRect, CategoryMode.MODE0));
		}
		
		// Items per bucket scale with resolution over viewport height: startY 0, endY 99,
		// resolution 1 and a 50-pixel viewport give floor(100 * 1 / 50) = 2.
		double c = (Math.floor((endY - startY + 1)*resolution / viewportRect._height));
		// When there are more pixels than categories, c is 0 and is raised to 1, so each bucket
		// holds at least one item.
		super.bucketSize = (int)(Math.max(1.0, c));
		// First bucket is one before the bucket holding startY, clamped at 0: startY 10 with
		// bucketSize 2 gives 5 - 1 = 4. For endY 99 the last bucket is ceil(99 / 2) = 50.
		super.firstBucket = (int)(Math.max(0.0, Math.floor(startY / (double)(super.bucketSize)) - 1.0));
		super.lastBucket = (int)(Math.ceil(endY / (double)(super.bucketSize)));
	}
	@Override
	public float[] getBucket(int index)
	{
		// Delegates to the whole-series version, which spans the Lows and Highs arrays.
		return super.getBucket(index);
	}
	@Override
	public float[] getBucket(AnchoredCategorySeriesImplementation series, int index, int sortingIndex, Rect windowRect, Rect viewportRect, CategoryFrame currentFrame)
	{
		// Stays all NaN when the series is not a bar fragment or has no logical series link;
		// renderFragment skips such buckets.
		float[] bucket = new float[] { Float.NaN, Float.NaN, Float.NaN };

		BarFragmentImplementation fragment = (BarFragmentImplementation)Caster.dynamicCast(series, BarFragmentImplementation.class);
		if (fragment == null || fragment.getLogicalSeriesLink() == null)
			return bucket;

		StackedBarSeriesImplementation barSeries = (StackedBarSeriesImplementation)Caster.dynamicCast(super.getView().getCategoryModel(), StackedBarSeriesImplementation.class);

		double currentValue = (double)series.getValueColumn().getItem(sortingIndex);
		double zeroValue = 0.0;
		double markerMin = Double.NaN;
		double markerMax = Double.NaN;
		double segmentMin = Double.POSITIVE_INFINITY;
		double segmentMax = Double.NEGATIVE_INFINITY;

		// iterate over the items of this bucket
		int itemCount = Math.min(barSeries.getLows() != null ? barSeries.getLows().length :0,
			barSeries.getHighs() != null ? barSeries.getHighs().length :0);
		// sortingIndex picks the items: bucketSize 2 and sortingIndex 3 cover items 6 and 7,
		// trimmed to the shorter of the Lows and Highs arrays.
		int startItem = sortingIndex * super.bucketSize;
		int endItem = Math.min(startItem + super.bucketSize - 1, itemCount - 1);
		for (int i = startItem; i <= endItem; i++)
		{
			double value = (double)series.getValueColumn().getItem(i);

			// Negative values hang below the low base (base + value up to base), while positive
			// values sit above the high base (base up to base + value). For example, a high base
			// of 5 with value 3 spans 5 to 8.
			if (value < zeroValue) // negative number
			{
				segmentMin = Math.min(segmentMin, fragment.getLogicalSeriesLink().getLowValues().inner[i] + value);
				segmentMax = Math.max(segmentMax, fragment.getLogicalSeriesLink().getLowValues().inner[i]);
			}
			else // positive number
			{
				segmentMin = Math.min(segmentMin, fragment.getLogicalSeriesLink().getHighValues().inner[i]);
				segmentMax = Math.max(segmentMax, fragment.getLogicalSeriesLink().getHighValues().inner[i] + value);
			}

			// The first item seeds the marker bounds, and later items widen them with both segment
			// ends.
			if (!Double.isNaN(markerMin))
			{
				if (!Double.isNaN(segmentMin))
				{
					markerMin = Math.min(markerMin, segmentMin);
					markerMax = Math.max(markerMax, segmentMin);
				}
				if (!Double.isNaN(segmentMax))
				{
					markerMin = Math.min(markerMin, segmentMax);
					markerMax = Math.max(markerMax, segmentMax);
				}
			}
			else
			{
				markerMin = segmentMin;
				markerMax = segmentMax;
			}
		}

		// convert those values to Pixel values:
		ScalerParamsImplementation xParams = new ScalerParamsImplementation(windowRect, viewportRect, barSeries.getXAxis().getIsInverted());

		// Slot 0 copies the category pixel position from the frame bucket at index - firstBucket.
		// Slot 1 holds the scaled upper value and slot 2 the scaled lower value, which
		// renderFragment reads as right and left.
		bucket = new float[]
		{
			currentFrame.buckets.inner[index - super.firstBucket][0],
			(float)barSeries.getXAxis().getScaledValue(markerMax, xParams),
			(float)barSeries.getXAxis().getScaledValue(markerMin, xParams)
		};

		return bucket;
	}	
}
