/*
 * Gives the pixel extent of one fragment's segments in a 100% stacked column series for one item
 * bucket. Each item's segment is turned into percentages of that item's whole stack, the widest
 * range across the bucket is kept, and both ends are scaled on the fragment's own Y axis into
 * [frame position, scaled max, scaled min].
 */
package com.lorvotor.controls;

class Stacked100ColumnBucketCalculator extends StackedColumnBucketCalculator {
	/**
	 * Creates a 100% Stacked Column Bucket Calculator with an associated view.
	 * 
	 * @param seriesView
	 */
	public Stacked100ColumnBucketCalculator(CategorySeriesView seriesView) {
		super(seriesView);
	}

	@Override
	public float[] getBucket(int frameBucket) {
		return super.getBucket(frameBucket);
	}

	@Override
	public float[] getBucket(AnchoredCategorySeriesImplementation series, int frameBucket, int itemBucket,
			Rect windowRect, Rect viewportRect, CategoryFrame currentFrame) {
		StackedSeriesBaseImplementation model = (StackedSeriesBaseImplementation)Caster.dynamicCast(
				getView().getCategoryModel(), StackedSeriesBaseImplementation.class);
		
		// Stays all NaN unless the series is a column fragment with a logical series link.
		float[] bucket = new float[] { Float.NaN, Float.NaN, Float.NaN };

		ColumnFragmentImplementation stackedColFragment = (ColumnFragmentImplementation)Caster.dynamicCast(series, ColumnFragmentImplementation.class);
			
		if (stackedColFragment != null && stackedColFragment.getLogicalSeriesLink() != null) {
			((Double) series.getValueColumn().getItem(itemBucket)).doubleValue();
			double min = Double.NaN;
			double max = Double.NaN;
			double posLow = Double.NEGATIVE_INFINITY;
			double negHigh = Double.POSITIVE_INFINITY;
			// The shorter of lows and highs sets the item limit; a null array makes it 0, so the
			// loop is skipped and min and max stay NaN.
			int count = Math.min(model.getLows() != null ? model.getLows().length : 0, model.getHighs() != null ? model
					.getHighs().length : 0);
			// Item indices for this bucket, clamped to the last item: bucketSize 3 and itemBucket
			// 1 give i from 3 to 5.
			for (int i = itemBucket * bucketSize, n1 = Math.min(bucketSize+itemBucket * bucketSize-1, count-1); i <= n1; i++) {
				double dataPoint = series.getValueColumn().getItem(i);

				// Whole stack height at i, negatives by magnitude: lows -40 and highs 60 give 100.
				double dataPoint100p = Math.abs(model.getLows()[i]) + model.getHighs()[i];

				// Negative values hang below the running low: lowValues -40 and dataPoint -10 over
				// 100 give -50 to -40; positive ones sit above the running high: highValues 10 and
				// dataPoint 25 give 10 to 35.
				if (dataPoint < 0) {
					// if this value is negative, add this value to lowLows and
					// highLows get this range
					negHigh = Math.min(negHigh, (stackedColFragment.getLogicalSeriesLink()
							.getLowValues().inner[i] + dataPoint) / dataPoint100p * 100.0);

					posLow = Math.max(posLow, stackedColFragment.getLogicalSeriesLink()
							.getLowValues().inner[i] / dataPoint100p * 100.0);
				} else {
					// if this value is positive, add this value to lowLows and
					// lowHighs get this range
					negHigh = Math.min(negHigh, stackedColFragment.getLogicalSeriesLink()
							.getHighValues().inner[i] / dataPoint100p * 100.0);
					posLow = Math.max(posLow, (stackedColFragment.getLogicalSeriesLink()
							.getHighValues().inner[i] + dataPoint) / dataPoint100p * 100.0);
				}
				// Both trackers persist across items; the first item seeds min and max.
				if (!Double.isNaN(min)) {
					if (!Double.isNaN(negHigh)) {
						min = Math.min(min, negHigh);
						max = Math.max(max, negHigh);
					}
					if (!Double.isNaN(posLow)) {
						min = Math.min(min, posLow);
						max = Math.max(max, posLow);
					}
				} else {
					min = negHigh;
					max = posLow;
				}
			}
			// Scales on the fragment's Y axis and its inversion.
			ScalerParamsImplementation sp = new ScalerParamsImplementation(windowRect, viewportRect, stackedColFragment
					.getFragmentYAxis().getIsInverted());
			bucket = new float[] { 
					currentFrame.buckets.inner[frameBucket - this.firstBucket][0],
					(float)stackedColFragment.getFragmentYAxis().getScaledValue(max, sp),
					(float)stackedColFragment.getFragmentYAxis().getScaledValue(min, sp) 
				};

		}

		return bucket;
	}
}
