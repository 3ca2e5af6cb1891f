package com.lorvotor.controls;

/**
 * One prepared picture of a category series, in pixels: a bucket per drawn category ({x, y0, y1,
 * ...}), marker and trend line points, error bars, and the per-element speed modifiers a
 * transition-in uses.
 */
public class CategoryFrame extends Frame
{
	private int _count;

	/**
	 * count is the number of values in a bucket.
	 */
	public CategoryFrame(int count)
	{
		_count = count;
	}

	public List__1<float[]> buckets = new List__1<float[]>(new TypeInfo(float[].class));
	public List__1<Float> errorBuckets = new List__1<Float>(new TypeInfo(Float.class));
	public List__1<Point> markers = new List__1<Point>(new TypeInfo(Point.class));
	public List__1<Point> trend = new List__1<Point>(new TypeInfo(Point.class));
	public List__1<Point> errorBars = new List__1<Point>(new TypeInfo(Point.class));
	public DoubleList errorBarSizes = new DoubleList();
	public DoubleList speedModifiers = new DoubleList();
	public DoubleList markerSpeedModifiers = new DoubleList();
	public DoubleList trendSpeedModifiers = new DoubleList();
	public DoubleList errorSpeedModifiers = new DoubleList();
	public DoubleList errorBarsSpeedModifiers = new DoubleList();

	private Rect _customClip = new Rect(0, 0, 1, 1);
	/**
	 * The part of the viewport drawn, as fractions of it.
	 */
	public Rect setCustomClip(Rect value)
	{
		_customClip = value;
		return value;
	}

	public Rect getCustomClip()
	{
		return _customClip;
	}

	public void clearFrame()
	{
		buckets.clear();
		errorBuckets.clear();
		markers.clear();
		trend.clear();
		errorBars.clear();
		errorBarSizes.clear();
		this.clearSpeedModifiers();
		_customClip = new Rect(0, 0, 1, 1);
	}

	public void clearSpeedModifiers()
	{
		speedModifiers.clear();
		markerSpeedModifiers.clear();
		trendSpeedModifiers.clear();
		errorSpeedModifiers.clear();
		errorBarsSpeedModifiers.clear();
	}

	/**
	 * Blends min into max at p. Elements move at their own speed when max carries speed modifiers
	 * for all of them; surplus elements of the longer frame blend from the shorter frame's last one.
	 */
	@Override
	public void interpolate(float p, Frame minFrame, Frame maxFrame)
	{
		CategoryFrame min = (CategoryFrame)minFrame;
		CategoryFrame max = (CategoryFrame)maxFrame;
		this.interpolateBuckets(p, min.buckets, max.buckets, max.speedModifiers);
		interpolatePoints(markers, p, min.markers, max.markers, max.markerSpeedModifiers);
		interpolatePoints(trend, p, min.trend, max.trend, max.trendSpeedModifiers);
		interpolatePoints(errorBars, p, min.errorBars, max.errorBars, max.errorSpeedModifiers);
		interpolate(errorBarSizes, p, min.errorBarSizes, max.errorBarSizes);
		Rect a = min.getCustomClip();
		Rect b = max.getCustomClip();
		_customClip = new Rect(a._left + (b._left - a._left) * p, a._top + (b._top - a._top) * p, a._width + (b._width - a._width) * p, a._height + (b._height - a._height) * p);
	}

	private static void interpolatePoints(List__1<Point> ret, float p, List__1<Point> min, List__1<Point> max, DoubleList speedModifiers)
	{
		if (speedModifiers.getCount() >= Math.max(min.getCount(), max.getCount()) && speedModifiers.getCount() > 0)
		{
			interpolateWithSpeed(ret, p, min, max, speedModifiers);
		}
		else
		{
			interpolate(ret, p, min, max);
		}
	}

	private void interpolateBuckets(float p, List__1<float[]> min, List__1<float[]> max, DoubleList speedModifiers)
	{
		int minCount = min.getCount();
		int maxCount = max.getCount();
		int count = Math.max(minCount, maxCount);
		boolean withSpeed = speedModifiers.getCount() >= count && count > 0;
		float[] empty = new float[_count];
		buckets.clear();
		for (int i = 0; i < count; i++)
		{
			float[] from = i < minCount ? min.inner[i] : minCount > 0 ? min.inner[minCount - 1] : empty;
			float[] to = i < maxCount ? max.inner[i] : maxCount > 0 ? max.inner[maxCount - 1] : empty;
			float speed = withSpeed ? Math.min(1.0f, p * (float)speedModifiers.inner[i]) : p;
			float[] bucket = new float[Math.max(from.length, to.length)];
			for (int j = 0; j < bucket.length; j++)
			{
				float a = j < from.length ? from[j] : to[j];
				float b = j < to.length ? to[j] : from[j];
				bucket[j] = a + (b - a) * speed;
			}
			buckets.add(bucket);
		}
	}
}
