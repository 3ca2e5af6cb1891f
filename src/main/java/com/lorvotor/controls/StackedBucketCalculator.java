/*
 * Builds whole-series buckets for stacked series from the Lows and Highs arrays. Each bucket holds
 * its centre item position and the overall minimum and maximum over its items. The fragment
 * overload here returns null and is overridden by StackedBarBucketCalculator.
 */
package com.lorvotor.controls;

class StackedBucketCalculator extends CategoryBucketCalculator
{
	public StackedBucketCalculator(CategorySeriesView view) { super(view); }
	@Override
	public float[] getBucket(int index)
	{
		StackedSeriesBaseImplementation series = (StackedSeriesBaseImplementation)Caster.dynamicCast(super.getView().getCategoryModel(), StackedSeriesBaseImplementation.class);
	
		int itemCount = Math.min(series.getLows() != null? series.getLows().length :0, series.getHighs() != null? series.getHighs().length :0);
		// startItem is clamped to the last item, so an index past the end repeats the final item's
		// bucket.
		int startItem = Math.min(super.bucketSize * index, itemCount - 1);
		int endItem = Math.min(startItem + super.bucketSize - 1, itemCount - 1);
	
		double min = Double.NaN;
		double max = Double.NaN;
		for (int i = startItem; i <= endItem; i++)
		{
			// Each item's pair is ordered first, so a stack where the low exceeds the high still
			// gives a proper range.
			double low = Math.min(series.getLows()[i], series.getHighs()[i]);
			double high = Math.max(series.getLows()[i], series.getHighs()[i]);
			if (!Double.isNaN(min))
			{
				if (!Double.isNaN(low))
				{
					min = Math.min(min, low);
					max = Math.max(max, low);
				}
				if (!Double.isNaN(high))
				{
					min = Math.min(min, high);
					max = Math.max(max, high);
				}
			}
			else
			{
				min = low;
				max = high;
			}
		}
	
		// For example, bucketSize 4 and index 2 cover items 8 to 11, centred at 9.5; a bucket with
		// no usable value returns all NaN.
		return (Double.isNaN(min) || Double.isNaN(max) ? new float[]{Float.NaN, Float.NaN, Float.NaN} : new float[] { (float)(0.5 * (startItem + endItem)), (float)min, (float)max });
	}
	public float[] getBucket(AnchoredCategorySeriesImplementation series, int index, int sortingIndex, Rect windowRect, Rect viewportRect, CategoryFrame currentFrame)
	{
		return null;
	}	
}
