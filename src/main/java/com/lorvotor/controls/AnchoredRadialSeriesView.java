package com.lorvotor.controls;

/**
 * View of an anchored radial series: it owns the bucket calculator that groups the items.
 */
public abstract class AnchoredRadialSeriesView extends RadialBaseView
{
	private AnchoredRadialSeriesImplementation _anchoredRadialModel;
	private RadialBucketCalculator _bucketCalculator;

	public AnchoredRadialSeriesView(AnchoredRadialSeriesImplementation model)
	{
		super(model);
		_anchoredRadialModel = model;
		_bucketCalculator = new RadialBucketCalculator(this);
	}

	public AnchoredRadialSeriesImplementation getAnchoredRadialModel()
	{
		return _anchoredRadialModel;
	}

	public RadialBucketCalculator getBucketCalculator()
	{
		return _bucketCalculator;
	}
}
