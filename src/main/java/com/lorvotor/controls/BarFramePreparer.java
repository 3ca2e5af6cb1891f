/*
 * Prepares frame data for bar series by specializing the category frame preparer. Markers go at
 * each bucket's value end, and trend lines are built from single values mapped through the
 * scalers. The one-argument constructor gets the marker, viewport, error-bar and bucketizing hosts
 * by casting the host to each interface. Both constructors then choose the trendline host and the
 * values provider, falling back to default implementations when the host lacks the matching
 * interface.
 */
package com.lorvotor.controls;

@SuppressWarnings("all")
class BarFramePreparer extends CategoryFramePreparer
{
	/**
	* Initializes a new instance of the BarFramePreparer class.
	*/
	public BarFramePreparer(IIsCategoryBased host)
	{
		this(host, (ISupportsMarkers)Caster.dynamicCast(host, ISupportsMarkers.class), (IProvidesViewport)Caster.dynamicCast(host, IProvidesViewport.class), (ISupportsErrorBars)Caster.dynamicCast(host, ISupportsErrorBars.class), (IBucketizer)Caster.dynamicCast(host, IBucketizer.class));
	}

	/**
	* Initializes a new instance of the BarFramePreparer class.
	*/
	public BarFramePreparer(IIsCategoryBased host, ISupportsMarkers markersHost, IProvidesViewport viewportHost, ISupportsErrorBars errorBarsHost, IBucketizer bucketizingHost)
	{
		super(host, markersHost, viewportHost, errorBarsHost, bucketizingHost);
		// A default trendline host is set first, so the host is always set, and it is replaced
		// only when the host implements IHasCategoryTrendline.
		this.setTrendlineHost(new DefaultCategoryTrendlineHost());
		if (Caster.dynamicCast(host, IHasCategoryTrendline.class) != null)
		{
			this.setTrendlineHost((IHasCategoryTrendline)Caster.dynamicCast(host, IHasCategoryTrendline.class));
		}

		// The values provider follows the same pattern: the default single-value provider is used
		// unless the host implements IHasSingleValueCategory.
		this.setValuesProvider(new DefaultSingleValueProvider());
		if (Caster.dynamicCast(host, IHasSingleValueCategory.class) != null)
		{
			this.setValuesProvider((IHasSingleValueCategory)Caster.dynamicCast(host, IHasSingleValueCategory.class));
		}
	}

	@Override
	protected boolean prepareMarker(CategoryFrame frame, float[] bucket, IDetectsCollisions collisionAvoider, int isWithinStartBucket, int sectionsStartBucketCount, int markerIndexInChart)
	{
		// bucket[0] holds the category position, bucket[1] the value end.
		double markerX = bucket[1];
		double markerY = bucket[0];
		// The box and the rejection rules match the fragment's markers: x is the value end, y is
		// the category position, and a non-finite coordinate or a collision returns false.
		Rect markerRect = new Rect(markerX - 5, markerY - 5, 11, 11);
		if (Double.isNaN(markerX) || Double.isNaN(markerY) || Double.isInfinite(markerX) || Double.isInfinite(markerY) || !collisionAvoider.tryAdd(markerRect))
		{
			return false;
		}

		frame.markers.add(new Point(markerX, markerY));
		this.getMarkersHost().updateMarkerTemplate(sectionsStartBucketCount, isWithinStartBucket, markerIndexInChart);
		return true;
	}

	@Override
	protected void prepareTrendline(final PreparationParams preparationParams, ValuesHolder values, final double align)
	{
		// No trend line is prepared when the type is NONE, when there is no preparer, or when the
		// period is below 1, for example a period of 0.
		if (this.getTrendlineHost().getTrendLineType() == TrendLineType.NONE || this.getTrendlineHost().getTrendlinePreparer() == null || this.getTrendlineHost().getTrendLinePeriod() < 1)
		{
			return;
		}

		// sParams follows the main scaler's inversion and yParams follows the y scaler's, and each
		// one feeds the matching mapping function passed to prepareLine.
		final ScalerParamsImplementation sParams = new ScalerParamsImplementation(preparationParams.getWindowRect(), preparationParams.getViewportRect(), preparationParams.getScaler().getIsInverted());
		final ScalerParamsImplementation yParams = new ScalerParamsImplementation(preparationParams.getWindowRect(), preparationParams.getViewportRect(), preparationParams.getYScaler().getIsInverted());

		IList__1<Double> data = ((SingleValuesHolder)values).getValues();
		// When a sorting scaler supplies sorted indices, the values are read through them, so the
		// trend follows sorted order instead of source order.
		if (preparationParams.getSortingScaler() != null && preparationParams.getSortingScaler().getSortedIndices() != null)
		{
			data = new SafeSortedReadOnlyDoubleCollection(data, ListCaster.toIListInt(preparationParams.getSortingScaler().getSortedIndices()));
		}

		// The bucket range, bucket size, resolution, viewport and the caller's align offset tell
		// the preparer which part of the data to resolve.
		TrendResolutionParams tr = new TrendResolutionParams();
		tr.setBucketSize(preparationParams.getBucketSize());
		tr.setFirstBucket(preparationParams.getFirstBucket());
		tr.setLastBucket(preparationParams.getLastBucket());
		tr.setOffset(align);
		tr.setResolution(preparationParams.getResolution());
		tr.setViewport(preparationParams.getViewportRect());

		if (this.getTrendlineHost().getTrendLineType() != TrendLineType.NONE)
		{
			// The line is written into the frame's trend collection. Inputs named i pass through
			// the y scaler and values named v through the main scaler.
			this.getTrendlineHost().getTrendlinePreparer().prepareLine(preparationParams.getFrame().trend, this.getTrendlineHost().getTrendLineType(), data, this.getTrendlineHost().getTrendLinePeriod(), new Func__2<Double, Double>() { 
				public Double invoke(Double i)
				{
					return preparationParams.getYScaler().getScaledValue(i, yParams);
				}
			}, new Func__2<Double, Double>() { 
				public Double invoke(Double v)
				{
					return preparationParams.getScaler().getScaledValue(v, sParams);
				}
			}, tr);
		}
	}
}
