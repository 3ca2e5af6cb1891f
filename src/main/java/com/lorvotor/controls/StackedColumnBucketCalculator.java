/*
 * Turns one bucket of a linked stacked-column fragment into screen coordinates. It walks the
 * bucket's items and places each value on the stack's low or high baseline. It keeps the lowest
 * and highest edges and scales them through the parent series' y axis into the [x, top, bottom]
 * triple that renderFragment draws.
 */
package com.lorvotor.controls;

class StackedColumnBucketCalculator extends StackedBucketCalculator
{
	public StackedColumnBucketCalculator(CategorySeriesView view) 
	{
		super(view);
	}
	
	@Override
	public float[] getBucket(int index)
	{
		return super.getBucket(index);
	}
	
	@Override
	public float[] getBucket(AnchoredCategorySeriesImplementation series, 
            int index, int sortingIndex, Rect windowRect,
            Rect viewportRect, CategoryFrame currentFrame) 
	{
		// Stays all NaN when the series is not a linked column fragment, and renderFragment skips
		// such buckets.
		float[] bucket = new float[] { Float.NaN, Float.NaN, Float.NaN };
		ColumnFragmentImplementation fragment = (ColumnFragmentImplementation)Caster.dynamicCast(series, ColumnFragmentImplementation.class);
		if (fragment != null && fragment.getLogicalSeriesLink() != null)
		{
			StackedColumnSeriesImplementation column = (StackedColumnSeriesImplementation)Caster.dynamicCast(this.getView().getCategoryModel(), StackedColumnSeriesImplementation.class);
			double value = series.getValueColumn().getItem(sortingIndex);
			double zero = 0d;
			double mn = Double.NaN;
			double mx = Double.NaN;
			double min = Double.POSITIVE_INFINITY;
			double max = Double.NEGATIVE_INFINITY;
			
			int lowsCount = (column.getLows() != null) ? column.getLows().length : 0;
			int highsCount = (column.getHighs() != null) ? column.getHighs().length : 0;
			
			int me = Math.min(lowsCount, highsCount);
			int st = sortingIndex * this.bucketSize;
			// For example, bucketSize 2 and sortingIndex 3 give items 6..7; with only 5 low/high
			// entries ed becomes 4, the loop never runs, and mn and mx stay NaN.
			int ed = Math.min(st + this.bucketSize - 1, me - 1);
			for (int i = st; i <= ed; i++)
			{
				value = series.getValueColumn().getItem(i);
				// Negative values hang below the low baseline and all others stand on the high
				// one: -5 on low -2 spans -7..-2, and 4 on high 6 spans 6..10.
				if (value < zero)
				{
					min = Math.min(min, (fragment.getLogicalSeriesLink().getLowValues().inner[i]) + value);
					max = Math.max(max, fragment.getLogicalSeriesLink().getLowValues().inner[i]);
				}
				else
				{
					min = Math.min(min, fragment.getLogicalSeriesLink().getHighValues().inner[i]);
					max = Math.max(max, (fragment.getLogicalSeriesLink().getHighValues().inner[i]) + value);
				}
				
				// min and max are never reset inside the loop, so after the first item mn and mx
				// simply follow the running extremes.
				if (!Double.isNaN(mn))
				{
					if (!Double.isNaN(min))
					{
						mn = Math.min(mn, min);
						mx = Math.max(mx, min);
					}
					if (!Double.isNaN(max))
					{
						mn = Math.min(mn, max);
						mx = Math.max(mx, max);
					}
				}
				else
				{
					mn = min;
					mx = max;
				}
			}
			
			ScalerParamsImplementation yParams = new ScalerParamsImplementation(windowRect, viewportRect, column.getYAxis().getIsInverted());

			// x is reused from the frame's own bucket, indexed relative to firstBucket; the scaled
			// maximum goes in slot 1 (top) and the scaled minimum in slot 2 (bottom).
			bucket = new float[] { currentFrame.buckets.inner[index - this.firstBucket][0], 
				(float)column.getYAxis().getScaledValue(mx, yParams), 
				(float)column.getYAxis().getScaledValue(mn, yParams) };
		}
		return bucket;
	}
}
