package com.lorvotor.controls;

/**
 * Groups the items of an anchored radial series into buckets of bucketSize consecutive items, so
 * that a bucket covers about Resolution pixels of the rim. The whole circle is in view, so the
 * buckets run from the first item to the last. getBucket gives {centre index, min, max} of a
 * bucket's values.
 */
public class RadialBucketCalculator
{
	private AnchoredRadialSeriesView _view;
	private int _bucketSize;

	public RadialBucketCalculator(AnchoredRadialSeriesView view)
	{
		_view = view;
	}

	/**
	 * 0 when the series cannot be drawn.
	 */
	public int getBucketSize()
	{
		return _bucketSize;
	}

	public int getBucketCount()
	{
		return _bucketSize == 0 ? 0 : (_view.getAnchoredRadialModel().getValueColumn().getCount() - 1) / _bucketSize + 1;
	}

	/**
	 * Example: 1000 items, resolution 4 and a rim of 1000 pixels give 4 items per bucket.
	 */
	public void calculateBuckets(double resolution)
	{
		Rect windowRect = _view.getWindowRect();
		Rect viewportRect = _view.getViewport();
		IFastItemColumn__1<Double> values = _view.getAnchoredRadialModel().getValueColumn();
		if (windowRect.getIsEmpty() || viewportRect.getIsEmpty() || values == null || values.getCount() == 0)
		{
			_bucketSize = 0;
			return;
		}
		double rim = 2 * Math.PI * RadialAxes.getOuterRadius(windowRect, viewportRect);
		_bucketSize = (int)Math.max(1.0, Math.floor(values.getCount() * resolution / rim));
	}

	/**
	 * Unknown values are skipped; a bucket of unknown values only has NaN for min and max.
	 */
	public float[] getBucket(int bucket)
	{
		IFastItemColumn__1<Double> values = _view.getAnchoredRadialModel().getValueColumn();
		int i0 = bucket * _bucketSize;
		int i1 = Math.min(i0 + _bucketSize, values.getCount()) - 1;
		double min = Double.NaN;
		double max = Double.NaN;
		for (int i = i0; i <= i1; i++)
		{
			double value = values.getItem(i);
			min = Double.isNaN(min) || value < min ? value : min;
			max = Double.isNaN(max) || value > max ? value : max;
		}
		return new float[] { (float)(0.5 * (i0 + i1)), (float)min, (float)max };
	}
}
