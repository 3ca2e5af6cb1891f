package com.lorvotor.controls;

/**
 * Groups the items of a financial series into buckets of bucketSize consecutive items, so that a
 * bucket covers about Resolution pixels along the x axis, and finds the buckets in view
 * (firstBucket to lastBucket, at most the last item's). getBucket gives {centre index, values...}.
 */
public abstract class FinancialBucketCalculator
{
	public int firstBucket;
	public int lastBucket;
	/**
	 * 0 when the series cannot be drawn.
	 */
	public int bucketSize;

	private FinancialSeriesView _view;

	public FinancialBucketCalculator(FinancialSeriesView view)
	{
		_view = view;
	}

	protected FinancialSeriesView getView()
	{
		return _view;
	}

	public abstract float[] getBucket(int index);

	public void calculateBuckets(double resolution)
	{
		Rect windowRect = _view.getWindowRect();
		Rect viewportRect = _view.getViewport();
		CategoryAxisBaseImplementation axis = _view.getFinancialModel().getXAxis();
		FastItemsSource fastItemsSource = _view.getFinancialModel().getFastItemsSource();
		if (windowRect.getIsEmpty() || viewportRect.getIsEmpty() || axis == null || fastItemsSource == null || fastItemsSource.getCount() == 0)
		{
			bucketSize = 0;
			return;
		}
		double a = axis.getUnscaledValue(viewportRect._left, windowRect, viewportRect, CategoryMode.MODE0);
		double b = axis.getUnscaledValue(viewportRect._right, windowRect, viewportRect, CategoryMode.MODE0);
		double start = Math.floor(Math.min(a, b));
		double end = Math.ceil(Math.max(a, b));
		bucketSize = (int)Math.max(1.0, Math.floor((end - start + 1) * resolution / viewportRect._width));
		firstBucket = (int)Math.max(0.0, Math.floor(start / bucketSize) - 1.0);
		lastBucket = (int)Math.min(Math.ceil(end / bucketSize), (fastItemsSource.getCount() - 1) / bucketSize);
	}

	/**
	 * {centre index, the mean of each column's known values} over the bucket's items; a mean is
	 * NaN when the bucket holds no known value of its column.
	 */
	protected float[] getBucket(int index, DoubleList... columns)
	{
		int first = index * bucketSize;
		int last = Math.min(first + bucketSize, columns[0].getCount()) - 1;
		float[] bucket = new float[columns.length + 1];
		bucket[0] = 0.5f * (first + last);
		for (int i = 0; i < columns.length; i++)
		{
			double sum = 0;
			int count = 0;
			for (int j = first; j <= last; j++)
			{
				if (!Double.isNaN(columns[i].inner[j]))
				{
					sum += columns[i].inner[j];
					count++;
				}
			}
			bucket[i + 1] = count == 0 ? Float.NaN : (float)(sum / count);
		}
		return bucket;
	}
}
