/*
 * Reduces the cached value column to one point per bucket: the bucket's centre index, its minimum
 * and its maximum, ignoring NaN entries. cacheValues must run before getBucket, because getBucket
 * reads _values directly. unCacheValues releases the array afterwards.
 */
package com.lorvotor.controls;

class AnchoredCategoryBucketCalculator extends CategoryBucketCalculator
{
	public AnchoredCategoryBucketCalculator(AnchoredCategorySeriesView view)
	{
		super(view);
		
		this.setAnchoredView(view);
		
		
	}

	private AnchoredCategorySeriesView _anchoredView;
	private AnchoredCategorySeriesView setAnchoredView(AnchoredCategorySeriesView value)
	{
		this._anchoredView = value;
		return value;
	}
	protected AnchoredCategorySeriesView getAnchoredView()
	{
		return this._anchoredView;
	}

	@Override
	public float[] getBucket(int bucket)
	{
		double[]data = _values;
		int count = data.length;


		// Both ends are clamped to the last index, so a bucket past the data end collapses to the
		// final item; for example, bucketSize 4, bucket 2 and count 10 give i0 8 and i1 9.
		int i0 = Math.min(bucketSize * bucket,count - 1);
		int i1 = Math.min(i0 + bucketSize - 1,count - 1);

		double min = Double.NaN;
		double max = Double.NaN;
		boolean first = true;

		for (int i = i0; i <= i1; i++)
		{
			double y = data[i];

			// The first non-NaN value seeds both min and max; later values widen them, and NaNs
			// never change them.
			if (!first)
			{
				if (!Double.isNaN(y))
				{
					if (!(min < y))
						min = y;
					if (!(max > y))
						max = y;
				}
			}
			else
			{
				if (!Double.isNaN(y))
				{
					min = max = y;
					first = false;
				}
			}
		}

		// With i0 8 and i1 9 the centre is 8.5; a bucket that is entirely NaN keeps its centre but
		// returns NaN for min and max.
		if (!first)
		{
			return new float[] { (float)(0.5 * (i0 + i1)), (float)min, (float)max};
		}
		return new float[] { (float)(0.5 * (i0 + i1)), Float.NaN, Float.NaN};
	}

	@Override
	public void cacheValues()
	{
		// The value column's array is cast to double[], so a column that returns another array
		// type fails here with ClassCastException.
		_values = (double[])getAnchoredView().getAnchoredModel().getValueColumn().asArray();
	}

	@Override
	public void unCacheValues()
	{
		_values = null;
	}

	private double[] _values;

}
