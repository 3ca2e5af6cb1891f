package com.lorvotor.controls;

/**
 * View of a financial series: it owns the bucket calculator that groups the items for the current
 * window.
 */
public abstract class FinancialSeriesView extends SeriesView
{
	private FinancialSeriesImplementation _financialModel;

	public FinancialSeriesView(FinancialSeriesImplementation model)
	{
		super(model);
		_financialModel = model;
	}

	public FinancialSeriesImplementation getFinancialModel()
	{
		return _financialModel;
	}

	private FinancialBucketCalculator _bucketCalculator;
	/**
	 * Made on first use by createBucketCalculator.
	 */
	public FinancialBucketCalculator getBucketCalculator()
	{
		if (_bucketCalculator == null)
		{
			_bucketCalculator = this.createBucketCalculator();
		}
		return _bucketCalculator;
	}

	protected abstract FinancialBucketCalculator createBucketCalculator();
}
