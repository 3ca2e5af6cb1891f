package com.lorvotor.controls;

/**
 * A category series drawn as a cubic spline through its values. The spline's second derivatives
 * at the items are kept in the U column.
 */
public abstract class SplineSeriesBaseImplementation extends AnchoredCategorySeriesImplementation
{
	/**
	 * The splines here leave their ends free (NATURAL) rather than flat (CLAMPED).
	 */
	public SplineType getSplineType()
	{
		return SplineType.NATURAL;
	}

	private double[] _uColumn;
	public double[] setUColumn(double[] value)
	{
		_uColumn = value;
		return value;
	}

	public double[] getUColumn()
	{
		return _uColumn;
	}

	/**
	 * A spline of a stacked series takes the parent's axes.
	 */
	public AxisImplementation fetchXAxis()
	{
		return this.getParentSeries() != null ? this.getParentSeries().fetchXAxis() : null;
	}

	public AxisImplementation fetchYAxis()
	{
		return this.getParentSeries() != null ? this.getParentSeries().fetchYAxis() : null;
	}

	public CategoryAxisBaseImplementation getXAxis()
	{
		return (CategoryAxisBaseImplementation)Caster.dynamicCast(this.fetchXAxis(), CategoryAxisBaseImplementation.class);
	}

	public NumericYAxisImplementation getYAxis()
	{
		return (NumericYAxisImplementation)Caster.dynamicCast(this.fetchYAxis(), NumericYAxisImplementation.class);
	}

	public double getOffset(CategoryAxisBaseImplementation axis, Rect windowRect, Rect viewportRect)
	{
		return this.getFramePreparer().getOffset(axis, windowRect, viewportRect);
	}

	protected float convertToSingle(double value)
	{
		return (float)value;
	}
}
