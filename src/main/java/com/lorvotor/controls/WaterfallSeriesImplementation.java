package com.lorvotor.controls;

/**
 * A category series whose columns rise or fall from the previous value; falls take the
 * NegativeBrush.
 */
public abstract class WaterfallSeriesImplementation extends AnchoredCategorySeriesImplementation
{
	public static final String NegativeBrushPropertyName = "NegativeBrush";
	public static DependencyProperty negativeBrushProperty = register(NegativeBrushPropertyName, Brush.class, WaterfallSeriesImplementation.class, null);

	public Brush getNegativeBrush()
	{
		return (Brush)this.getValue(negativeBrushProperty);
	}
}
