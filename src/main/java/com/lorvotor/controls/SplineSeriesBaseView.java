package com.lorvotor.controls;

/**
 * View of a spline series.
 */
public abstract class SplineSeriesBaseView extends AnchoredCategorySeriesView
{
	public SplineSeriesBaseView(SplineSeriesBaseImplementation model)
	{
		super(model);
	}

	/**
	 * The buckets of a stacked spline hold the stacked values.
	 */
	@Override
	public CategoryBucketCalculator createBucketCalculator()
	{
		return this.getModel() instanceof SplineFragmentBaseImplementation ? new SplineFragmentBucketCalculator(this) : new AnchoredCategoryBucketCalculator(this);
	}
}
