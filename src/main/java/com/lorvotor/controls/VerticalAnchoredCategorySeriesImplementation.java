/*
 * Gives an anchored category series a numeric x axis for values and a category y axis, both held
 * as dependency properties, and reports the series as vertical. When either axis property changes,
 * the series moves its axis registration from the old axis to the new one, then updates the
 * numeric range or redraws.
 */
package com.lorvotor.controls;

/**
 * An anchored category series with the categories on a vertical (y) axis and the values on a
 * numeric x axis.
 */
public abstract class VerticalAnchoredCategorySeriesImplementation extends AnchoredCategorySeriesImplementation
{
	public static final String XAxisPropertyName = "XAxis";
	public static final String YAxisPropertyName = "YAxis";
	/**
	 * Both properties default to null, so a new series has no axes until they are set.
	 */
	public static DependencyProperty xAxisProperty = register(XAxisPropertyName, NumericXAxisImplementation.class, VerticalAnchoredCategorySeriesImplementation.class, null);
	public static DependencyProperty yAxisProperty = register(YAxisPropertyName, CategoryAxisBaseImplementation.class, VerticalAnchoredCategorySeriesImplementation.class, null);

	public NumericXAxisImplementation setXAxis(NumericXAxisImplementation value)
	{
		this.setValue(xAxisProperty, value);
		return value;
	}

	public NumericXAxisImplementation getXAxis()
	{
		return (NumericXAxisImplementation)this.getValue(xAxisProperty);
	}

	public CategoryAxisBaseImplementation setYAxis(CategoryAxisBaseImplementation value)
	{
		this.setValue(yAxisProperty, value);
		return value;
	}

	public CategoryAxisBaseImplementation getYAxis()
	{
		return (CategoryAxisBaseImplementation)this.getValue(yAxisProperty);
	}

	public AxisImplementation fetchXAxis()
	{
		return this.getXAxis();
	}

	public AxisImplementation fetchYAxis()
	{
		return this.getYAxis();
	}

	@Override
	protected CategoryAxisBaseImplementation getCategoryAxis()
	{
		return this.getYAxis();
	}

	@Override
	public boolean getIsVertical()
	{
		return true;
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		// A null property name maps to the empty string, because switching on a null String throws
		// a NullPointerException.
		switch (propertyName == null ? "" : propertyName)
		{
			case XAxisPropertyName:
			case YAxisPropertyName:
				this.deregisterForAxis((AxisImplementation)oldValue);
				this.registerForAxis((AxisImplementation)newValue);
				// The series is redrawn here only when updateNumericAxisRange returns false; on
				// true, no render call is made here.
				if (!this.updateNumericAxisRange())
				{
					this.renderSeries(false);
				}
				break;
		}
	}
}
