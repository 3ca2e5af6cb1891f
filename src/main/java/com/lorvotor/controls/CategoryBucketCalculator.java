package com.lorvotor.controls;

/**
 * Groups the items of a category series into buckets of bucketSize consecutive items, so that a
 * bucket covers about Resolution pixels, and finds the buckets in view (firstBucket to
 * lastBucket, at most the last item's). getBucket gives {centre index, min, max} of a bucket's
 * values.
 */
public abstract class CategoryBucketCalculator implements IBucketizer
{
	public int firstBucket;
	public int lastBucket;
	/**
	 * 0 when the series cannot be drawn.
	 */
	public int bucketSize;

	private CategorySeriesView _view;

	public CategoryBucketCalculator(CategorySeriesView view)
	{
		_view = view;
	}

	protected CategorySeriesView getView()
	{
		return _view;
	}

	public abstract float[] getBucket(int index);

	/**
	 * Measures the items in view along the category axis, in either direction.
	 */
	public void calculateBuckets(double resolution)
	{
		Rect windowRect = this.getView().getWindowRect();
		Rect viewportRect = this.getView().getViewport();
		CategoryAxisBaseImplementation axis = this.getView().getCategoryModel().getCategoryAxis();
		IFastItemsSource fastItemsSource = this.getView().getCategoryModel().getFastItemsSource();
		if (windowRect.getIsEmpty() || viewportRect.getIsEmpty() || axis == null || fastItemsSource == null || fastItemsSource.getCount() == 0)
		{
			bucketSize = 0;
			return;
		}
		boolean vertical = axis.getIsVertical();
		double a = axis.getUnscaledValue(vertical ? viewportRect._top : viewportRect._left, windowRect, viewportRect, CategoryMode.MODE0);
		double b = axis.getUnscaledValue(vertical ? viewportRect._bottom : viewportRect._right, windowRect, viewportRect, CategoryMode.MODE0);
		double start = Math.floor(Math.min(a, b));
		double end = Math.ceil(Math.max(a, b));
		// Example: items 0 to 99 in view, resolution 4 and 200 pixels give 2 items per bucket.
		double c = Math.floor((end - start + 1) * resolution / (vertical ? viewportRect._height : viewportRect._width));
		bucketSize = (int)Math.max(1.0, c);
		firstBucket = (int)Math.max(0.0, Math.floor(start / bucketSize) - 1.0);
		lastBucket = (int)Math.min(Math.ceil(end / bucketSize), (fastItemsSource.getCount() - 1) / bucketSize);
	}

	/**
	 * Called before getBucket is used for a frame.
	 */
	public void cacheValues()
	{
	}

	public void unCacheValues()
	{
	}

	public void getBucketizerBucketInfo(ByRefParam<Integer> startBucket, ByRefParam<Integer> endBucket, ByRefParam<Integer> bucketSize, ByRefParam<Double> resolution)
	{
		startBucket.value = this.firstBucket;
		endBucket.value = this.lastBucket;
		bucketSize.value = this.bucketSize;
		resolution.value = this.getView().getModel().getResolution();
	}

	public float[] getBucketizerBucket(int bucketIndex)
	{
		return this.getBucket(bucketIndex);
	}

	/**
	 * The mean of the bucket's known values in column.
	 */
	public float getBucketizerErrorBucket(int bucketIndex, IFastItemColumn__1<Double> column)
	{
		int first = bucketIndex * bucketSize;
		int last = Math.min(first + bucketSize, column.getCount());
		double sum = 0;
		int count = 0;
		for (int i = first; i < last; i++)
		{
			double value = column.getItem(i);
			if (!Double.isNaN(value))
			{
				sum += value;
				count++;
			}
		}
		return count == 0 ? Float.NaN : (float)(sum / count);
	}
}
