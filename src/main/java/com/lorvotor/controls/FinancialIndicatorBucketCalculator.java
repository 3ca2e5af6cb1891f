/*
 * Buckets an indicator view's items from the values the indicator model computes into its
 * indicator column, not from a price column.
 */
package com.lorvotor.controls;

/**
 * Buckets of an indicator's values: {centre index, mean value}.
 */
public class FinancialIndicatorBucketCalculator extends FinancialBucketCalculator
{
	private FinancialIndicatorImplementation _indicatorModel;

	public FinancialIndicatorBucketCalculator(FinancialIndicatorView view)
	{
		super(view);
		// The cast throws ClassCastException unless the view's model is an indicator
		// implementation.
		_indicatorModel = (FinancialIndicatorImplementation)view.getModel();
	}

	@Override
	public float[] getBucket(int index)
	{
		return this.getBucket(index, _indicatorModel.getIndicatorColumn());
	}
}
