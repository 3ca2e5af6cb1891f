/*
 * Reduces a run of bucketSize items to one bucket for a stacked spline fragment: its centre item
 * index and the lowest and highest stacked value. Each value counts as 0 when NaN or infinite and
 * is stacked on the linked series' low or high total, or becomes a percent of the parent's |low| +
 * high for a 100 percent parent.
 */
package com.lorvotor.controls;

class SplineFragmentBucketCalculator extends AnchoredCategoryBucketCalculator 
{
	public SplineFragmentBucketCalculator(AnchoredCategorySeriesView view)
	{
		super(view);
	}
	
	public float[] getBucket(int bucket)
	{
		// Both ends are clamped to the last item: bucketSize 4, bucket 3 and 14 items give i0 = 12
		// and i1 = min(15, 13) = 13, so x is 12.5.
		int i0 = Math.min(this.bucketSize * bucket, this.getAnchoredView().getAnchoredModel().getValueColumn().getCount() - 1);
		int i1 = Math.min(this.bucketSize + i0 - 1, this.getAnchoredView().getAnchoredModel().getValueColumn().getCount() - 1);

		double min = Double.NaN;
		double max = Double.NaN;

		SplineFragmentBaseImplementation fragment =
			(SplineFragmentBaseImplementation)Caster.dynamicCast(
				this.getAnchoredView().getAnchoredModel(),
				SplineFragmentBaseImplementation.class);
		StackedSeriesBaseImplementation parentSeries = fragment.getParentSeries();

		for (int i = i0; i <= i1; i++)
		{
			double y = this.getAnchoredView().getAnchoredModel().getValueColumn().getItem(i);
			double total = Math.abs(parentSeries.getLows()[i]) + parentSeries.getHighs()[i];

			if (Double.isNaN(y) || Double.isInfinite(y))
			{
				y = 0;
			}

			if (Caster.dynamicCast(parentSeries, IStacked100Series.class) != null)
			{
				if (total == 0)
				{
					y = 0;
				}
				else if (y < 0)
				{
					y = (fragment.getLogicalSeriesLink().getLowValues().inner[i] + y) / total * 100;
				}
				else
				{
					y = (fragment.getLogicalSeriesLink().getHighValues().inner[i] + y) / total * 100;
				}
			}
			else
			{
				if (y < 0)
				{
					y = y + fragment.getLogicalSeriesLink().getLowValues().inner[i];
				}
				else
				{
					y = y + fragment.getLogicalSeriesLink().getHighValues().inner[i];
				}
			}


			// The first non-NaN y seeds both min and max; later NaN values are skipped.
			if (!Double.isNaN(min))
			{
				if (!Double.isNaN(y))
				{
					min = Math.min(min, y);
					max = Math.max(max, y);
				}
			}
			else
			{
				min = y;
				max = y;
			}
		}
		if (!Double.isNaN(min))
		{
			return new float[] { (float)(0.5 * (i0 + i1)), (float)min, (float)max };
		}
		// NaN y values tell the caller the bucket has no data.
		return new float[] { (float)(0.5 * (i0 + i1)), Float.NaN, Float.NaN };
	}
}
