/*
 * Computes one bucket of a stacked line fragment as [x midpoint, min y, max y]. Each raw value is
 * shifted onto the stack: negative values go onto the cumulative low and others onto the
 * cumulative high of the fragment's logical series link. For a 100% stacked parent, the shifted
 * value is then turned into a percent of the stack's total span.
 */
package com.lorvotor.controls;

class LineFragmentBucketCalculator extends AnchoredCategoryBucketCalculator {
	public LineFragmentBucketCalculator(AnchoredCategorySeriesView view) { super(view);	}

	@Override
	public float[] getBucket(int bucket) 
	{ 
		// The range is clamped to the last index; with bucketSize 4, bucket 2 and 10 values, i0 =
		// 8 and i1 = min(11, 9) = 9.
		int i0 = Math.min(this.bucketSize * bucket, this.getAnchoredView().getAnchoredModel().getValueColumn().getCount() - 1);
		int i1 = Math.min(this.bucketSize + i0 - 1, this.getAnchoredView().getAnchoredModel().getValueColumn().getCount() - 1);

		double min = Double.NaN;
		double max = Double.NaN;


		FragmentBaseImplementation fs = (FragmentBaseImplementation)Caster.dynamicCast(this.getAnchoredView().getAnchoredModel(), FragmentBaseImplementation.class);
		StackedSeriesBaseImplementation stackedSeries = fs.getParentSeries();


		for (int i = i0; i <= i1; i++) 
		{
			double y = this.getAnchoredView().getAnchoredModel().getValueColumn().getItem(i);
			// r is the full span of the stack at i, |low total| + high total; for example, low −5
			// and high 15 give 20.
			double r = Math.abs(stackedSeries.getLows()[i]) + stackedSeries.getHighs()[i];

			// Missing or infinite values count as 0, so they still sit on the stack.
			if (Double.isNaN(y) || Double.isInfinite(y))
			{
				y = 0.0;
			}

			if (Caster.dynamicCast(stackedSeries, IStacked100Series.class) != null)
			{
				if (r == 0)
				{
					y = 0.0;
				}
				else if (y < 0)
				{
					// Example: y = 5, high total 10, r = 20 gives (5 + 10) / 20 × 100 = 75.
					y = (y + fs.getLogicalSeriesLink().getLowValues().inner[i])/r * 100.0;
				}
				else
				{
					y = (y + fs.getLogicalSeriesLink().getHighValues().inner[i])/r * 100.0;
				}
			}
			else // Stacked
			{
				if (y < 0)
				{
					y = y + fs.getLogicalSeriesLink().getLowValues().inner[i];
				}
				else
				{
					y = y + fs.getLogicalSeriesLink().getHighValues().inner[i];
				}
			}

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
				min = max = y;
			}
		}

		if (!Double.isNaN(min))
		{
			// x is the midpoint of the index range, so indices 8 and 9 give 8.5.
			return new float[] { (float)(0.5 * (i0 + i1)), (float)min, (float)max }; 
		}

		return new float[] { (float)(0.5 * (i0 + i1)), Float.NaN, Float.NaN };
	}
}
