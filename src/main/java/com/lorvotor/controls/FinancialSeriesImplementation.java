package com.lorvotor.controls;

/**
 * A series over financial data; falling values take the NegativeBrush.
 */
public abstract class FinancialSeriesImplementation extends SeriesImplementation
{
	public static final String NegativeBrushPropertyName = "NegativeBrush";
	public static DependencyProperty negativeBrushProperty = register(NegativeBrushPropertyName, Brush.class, FinancialSeriesImplementation.class, null);

	public Brush setNegativeBrush(Brush value)
	{
		this.setValue(negativeBrushProperty, value);
		return value;
	}
	public Brush getNegativeBrush()
	{
		return (Brush)this.getValue(negativeBrushProperty);
	}

	@Override
	public boolean getIsFinancial()
	{
		return true;
	}
}
