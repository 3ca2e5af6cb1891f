package com.lorvotor.controls;

/**
 * Fills a CategoryFrame from a category series: takes the buckets in view from the bucketizer,
 * scales them through the category scaler (x) and the value scaler (y) from the window to the
 * viewport, and places markers and the trend line.
 */
public class CategoryFramePreparer
{
	private IIsCategoryBased _categoryBasedHost;
	private ISupportsMarkers _markersHost;
	private IProvidesViewport _viewportHost;
	private ISupportsErrorBars _errorBarsHost;
	private IBucketizer _bucketizingHost;

	/**
	 * Each role is taken from the host, and is null when the host does not play it.
	 */
	public CategoryFramePreparer(IIsCategoryBased host)
	{
		this(host, (ISupportsMarkers)Caster.dynamicCast(host, ISupportsMarkers.class), (IProvidesViewport)Caster.dynamicCast(host, IProvidesViewport.class), (ISupportsErrorBars)Caster.dynamicCast(host, ISupportsErrorBars.class), (IBucketizer)Caster.dynamicCast(host, IBucketizer.class));
	}

	public CategoryFramePreparer(IIsCategoryBased host, ISupportsMarkers markersHost, IProvidesViewport viewportHost, ISupportsErrorBars errorBarsHost, IBucketizer bucketizingHost)
	{
		_categoryBasedHost = host;
		_markersHost = markersHost;
		_viewportHost = viewportHost;
		_errorBarsHost = errorBarsHost;
		_bucketizingHost = bucketizingHost;
		this.setValuesProvider(Caster.dynamicCast(host, IHasSingleValueCategory.class) != null ? (IHasSingleValueCategory)Caster.dynamicCast(host, IHasSingleValueCategory.class) : new DefaultSingleValueProvider());
		this.setTrendlineHost(Caster.dynamicCast(host, IHasCategoryTrendline.class) != null ? (IHasCategoryTrendline)Caster.dynamicCast(host, IHasCategoryTrendline.class) : new DefaultCategoryTrendlineHost());
	}

	public IIsCategoryBased getCategoryBasedHost()
	{
		return _categoryBasedHost;
	}

	public ISupportsMarkers getMarkersHost()
	{
		return _markersHost;
	}

	public IBucketizer getBucketizingHost()
	{
		return _bucketizingHost;
	}

	private IHasSingleValueCategory _valuesProvider;
	public IHasSingleValueCategory setValuesProvider(IHasSingleValueCategory value)
	{
		_valuesProvider = value;
		return value;
	}

	public IHasSingleValueCategory getValuesProvider()
	{
		return _valuesProvider;
	}

	private IHasCategoryTrendline _trendlineHost;
	public IHasCategoryTrendline setTrendlineHost(IHasCategoryTrendline value)
	{
		_trendlineHost = value;
		return value;
	}

	public IHasCategoryTrendline getTrendlineHost()
	{
		return _trendlineHost;
	}

	/**
	 * Prepares frame for view's window and viewport; leaves it empty without scalers or buckets.
	 */
	public void prepareFrame(CategoryFrame frame, SeriesView view)
	{
		IIsCategoryBased host = this.getCategoryBasedHost();
		ICategoryScaler scaler = host.getScaler();
		IScaler yScaler = host.getYScaler();
		ByRefParam<Integer> firstBucket = new ByRefParam<Integer>(0);
		ByRefParam<Integer> lastBucket = new ByRefParam<Integer>(0);
		ByRefParam<Integer> bucketSize = new ByRefParam<Integer>(0);
		ByRefParam<Double> resolution = new ByRefParam<Double>(1.0);
		this.getBucketizingHost().getBucketizerBucketInfo(firstBucket, lastBucket, bucketSize, resolution);
		if (scaler == null || yScaler == null || bucketSize.value < 1)
		{
			return;
		}
		PreparationParams p = new PreparationParams();
		p.setFrame(frame);
		p.setWindowRect(view.getWindowRect());
		p.setViewportRect(view.getViewport());
		p.setScaler(scaler);
		p.setYScaler(yScaler);
		p.setSortingScaler((ISortingAxis)Caster.dynamicCast(scaler, ISortingAxis.class));
		p.setFirstBucket(firstBucket.value);
		p.setLastBucket(lastBucket.value);
		p.setBucketSize(bucketSize.value);
		p.setResolution(resolution.value);
		p.setUseHighMarkerFidelity(host.getUseHighMarkerFidelity());
		p.setIsFragment(Caster.dynamicCast(host, FragmentBaseImplementation.class) != null || Caster.dynamicCast(host, SplineFragmentBaseImplementation.class) != null);
		ValuesHolder values = this.getValues(p);
		double offset = this.getOffset((CategoryAxisBaseImplementation)Caster.dynamicCast(scaler, CategoryAxisBaseImplementation.class), p.getWindowRect(), p.getViewportRect());
		boolean doMarkers = this.getMarkersHost() != null && this.getMarkersHost().shouldDisplayMarkers();
		this.getBucketizingHost().cacheValues();
		int markerCount = this.prepareData(p, values, offset, doMarkers, false);
		this.getBucketizingHost().unCacheValues();
		if (this.getMarkersHost() != null)
		{
			this.getMarkersHost().updateMarkerCount(markerCount);
		}
		this.prepareTrendline(p, values, offset);
	}

	/**
	 * The pixel shift from a category's start to where this series draws in it: none for MODE0,
	 * half a category for MODE1, the series' group centre for MODE2, signed along the axis' pixels.
	 * A series preferring MODE0 on an axis in another mode is drawn in MODE1.
	 */
	public double getOffset(CategoryAxisBaseImplementation axis, Rect windowRect, Rect viewportRect)
	{
		if (axis == null)
		{
			return 0;
		}
		CategoryMode mode = this.getCategoryBasedHost().getCurrentCategoryMode();
		if (mode == CategoryMode.MODE0 && axis.getCategoryMode() != CategoryMode.MODE0)
		{
			mode = CategoryMode.MODE1;
		}
		double offset = 0;
		switch (mode)
		{
			case MODE1:
				offset = 0.5 * axis.getCategorySize(windowRect, viewportRect);
				break;
			case MODE2:
				offset = axis.getGroupCenter(this.getCategoryBasedHost().getCurrentMode2Index(), windowRect, viewportRect);
				break;
			default:
				break;
		}
		// Pixels run against the values on an inverted horizontal axis and on a vertical axis that
		// is not inverted.
		return axis.getIsInverted() != axis.getIsVertical() ? -offset : offset;
	}

	protected ValuesHolder getValues(PreparationParams param)
	{
		SingleValuesHolder holder = new SingleValuesHolder();
		holder.setValues(this.getValuesProvider().getCategoryValueColumn());
		return holder;
	}

	/**
	 * Adds a scaled bucket per bucket in view and places their markers; returns the marker count.
	 */
	protected int prepareData(PreparationParams p, ValuesHolder values, double offset, boolean doMarkers, boolean doErrorBars)
	{
		int markerCount = 0;
		boolean isSortingScaler = p.getSortingScaler() != null;
		IDetectsCollisions collisionAvoider = this.getCategoryBasedHost().provideCollisionDetector();
		ScalerParamsImplementation xParams = new ScalerParamsImplementation(p.getWindowRect(), p.getViewportRect(), p.getScaler().getIsInverted());
		ScalerParamsImplementation yParams = new ScalerParamsImplementation(p.getWindowRect(), p.getViewportRect(), p.getYScaler().getIsInverted());
		float singlePixelSpan = (float)(p.getScaler().getUnscaledValue(2, xParams) - p.getScaler().getUnscaledValue(1, xParams));
		ByRefParam<Integer> index = new ByRefParam<Integer>(p.getFirstBucket());
		ByRefParam<Boolean> isCluster = new ByRefParam<Boolean>(false);
		ByRefParam<float[]> endBucket = new ByRefParam<float[]>(null);
		for (; index.value <= p.getLastBucket(); index.value++)
		{
			float[] bucket = isSortingScaler ? this.sortingBucketize(p, index, values, singlePixelSpan, isCluster, endBucket, offset) : this.getBucketizingHost().getBucketizerBucket(index.value);
			if (Float.isNaN(bucket[0]))
			{
				continue;
			}
			this.scaleBucketValues(p, bucket, offset, isSortingScaler, xParams, yParams);
			p.getFrame().buckets.add(bucket);
			int itemIndex = index.value * p.getBucketSize();
			if (isSortingScaler && itemIndex >= 0 && itemIndex < p.getSortingScaler().getSortedIndices().getCount())
			{
				itemIndex = p.getSortingScaler().getSortedIndices().inner[itemIndex];
			}
			if (doMarkers && this.prepareMarker(p.getFrame(), bucket, collisionAvoider, Math.min(itemIndex, values.getCount() - 1), markerCount, p.getFrame().buckets.getCount() - 1))
			{
				markerCount++;
			}
		}
		return markerCount;
	}

	/**
	 * Bucket values to pixels: x through the category scaler plus the offset, the rest through
	 * the value scaler.
	 */
	protected void scaleBucketValues(PreparationParams p, float[] bucket, double offset, boolean isSortingScaler, ScalerParamsImplementation xParams, ScalerParamsImplementation yParams)
	{
		bucket[0] = (float)(p.getScaler().getScaledValue(bucket[0], xParams) + offset);
		for (int i = 1; i < bucket.length; i++)
		{
			bucket[i] = (float)p.getYScaler().getScaledValue(bucket[i], yParams);
		}
	}

	/**
	 * One bucket from a sorting axis: the item at the sorted position index and every following
	 * item less than a pixel (singlePixelSpan in axis units) further on, as {axis value, min, max}.
	 * index is left on the last item taken, and isCluster tells whether there was more than one.
	 */
	protected float[] sortingBucketize(PreparationParams p, ByRefParam<Integer> index, ValuesHolder values, float singlePixelSpan, ByRefParam<Boolean> isCluster, ByRefParam<float[]> endBucket, double offset)
	{
		IntList sorted = p.getSortingScaler().getSortedIndices();
		IList__1<Double> column = ((SingleValuesHolder)values).getValues();
		int i = Math.min(index.value, sorted.getCount() - 1);
		int start = i;
		double x = p.getSortingScaler().getUnscaledValueAt(sorted.inner[i]);
		double min = column.getItem(sorted.inner[i]);
		double max = min;
		while (i + 1 < sorted.getCount() && Math.abs(p.getSortingScaler().getUnscaledValueAt(sorted.inner[i + 1]) - x) < Math.abs(singlePixelSpan))
		{
			i++;
			double value = column.getItem(sorted.inner[i]);
			min = Double.isNaN(min) ? value : Math.min(min, value);
			max = Double.isNaN(max) ? value : Math.max(max, value);
		}
		index.value = i;
		isCluster.value = i != start;
		endBucket.value = null;
		return new float[] { (float)x, (float)min, (float)max };
	}

	/**
	 * Puts the item's own value into the holder's temporary (useTemp) or bucket pair.
	 */
	protected void storeYValues(ValuesHolder values, int index, boolean useTemp, boolean isFragment)
	{
		float value = (float)(double)((SingleValuesHolder)values).getValues().getItem(index);
		if (useTemp)
		{
			values.setTempY0(value);
			values.setTempY1(value);
		}
		else
		{
			values.setBucketY0(value);
			values.setBucketY1(value);
		}
	}

	/**
	 * Places an 11 by 11 marker on the bucket's first value unless it collides with one already
	 * placed.
	 */
	protected boolean prepareMarker(CategoryFrame frame, float[] bucket, IDetectsCollisions collisionAvoider, int itemIndex, int markerCount, int markerBucket)
	{
		double x = bucket[0];
		double y = bucket[1];
		if (Double.isNaN(x) || Double.isNaN(y) || Double.isInfinite(x) || Double.isInfinite(y) || !collisionAvoider.tryAdd(new Rect(x - 5, y - 5, 11, 11)))
		{
			return false;
		}
		frame.markers.add(new Point(x, y));
		this.getMarkersHost().updateMarkerTemplate(markerCount, itemIndex, markerBucket);
		return true;
	}

	/**
	 * Fits the trend line over the values and scales it: indexes along the category scaler,
	 * values along the value scaler.
	 */
	protected void prepareTrendline(final PreparationParams p, ValuesHolder values, final double offset)
	{
		IHasCategoryTrendline host = this.getTrendlineHost();
		IList__1<Double> data = ((SingleValuesHolder)values).getValues();
		if (host.getTrendLineType() == TrendLineType.NONE || host.getTrendlinePreparer() == null || host.getTrendLinePeriod() < 1 || data == null)
		{
			return;
		}
		final ScalerParamsImplementation xParams = new ScalerParamsImplementation(p.getWindowRect(), p.getViewportRect(), p.getScaler().getIsInverted());
		final ScalerParamsImplementation yParams = new ScalerParamsImplementation(p.getWindowRect(), p.getViewportRect(), p.getYScaler().getIsInverted());
		if (p.getSortingScaler() != null && p.getSortingScaler().getSortedIndices() != null)
		{
			data = new SafeSortedReadOnlyDoubleCollection(data, ListCaster.toIListInt(p.getSortingScaler().getSortedIndices()));
		}
		TrendResolutionParams tr = new TrendResolutionParams();
		tr.setBucketSize(p.getBucketSize());
		tr.setFirstBucket(p.getFirstBucket());
		tr.setLastBucket(p.getLastBucket());
		tr.setOffset(offset);
		tr.setResolution(p.getResolution());
		tr.setViewport(p.getViewportRect());
		tr.setWindow(p.getWindowRect());
		host.getTrendlinePreparer().prepareLine(p.getFrame().trend, host.getTrendLineType(), data, host.getTrendLinePeriod(), new Func__2<Double, Double>()
		{
			public Double invoke(Double x)
			{
				return p.getScaler().getScaledValue(x, xParams);
			}
		}, new Func__2<Double, Double>()
		{
			public Double invoke(Double y)
			{
				return p.getYScaler().getScaledValue(y, yParams);
			}
		}, tr);
	}
}
