/*
 * Picks bubble brushes from a brush list according to a BrushSelectionMode dependency property.
 * The property defaults to SELECT and raises a property-changed notification with old and new
 * values whenever it changes.
 */
package com.lorvotor.controls;

class CustomPaletteBrushScaleImplementation extends BrushScaleImplementation
{
    // region BrushSelectionMode dependency Property

    public static final String BrushSelectionModePropertyName = "BrushSelectionMode";

    public static DependencyProperty brushSelectionModeProperty = DependencyProperty.register(
        BrushSelectionModePropertyName,
        BrushSelectionMode.class,
        CustomPaletteBrushScaleImplementation.class,
        new PropertyMetadata(
            BrushSelectionMode.SELECT,
            new PropertyChangedCallback()
            {
                public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e)
                {
                    ((CustomPaletteBrushScaleImplementation)Caster.dynamicCast(sender, CustomPaletteBrushScaleImplementation.class)).raisePropertyChanged(
                        BrushSelectionModePropertyName,
                        e.getOldValue(),
                        e.getNewValue());
                }
            }
        )
    );

    public BrushSelectionMode setBrushSelectionMode(BrushSelectionMode value)
    {
        // Setting through setValue lets the registered callback raise the change notification.
        this.setValue(brushSelectionModeProperty, value);
        return value;
    }

    public BrushSelectionMode getBrushSelectionMode()
    {
        return (BrushSelectionMode)this.getValue(CustomPaletteBrushScaleImplementation.brushSelectionModeProperty);
    }

    // endregion

    public CustomPaletteBrushScaleImplementation()
    {
    }

    public Brush getBrush(int bubbleIndex, int bubbleCount)
    {
        Brush result = null;

        // With no brushes the result is null, and getIsReady applies the same test.
        if (getBrushes() != null && getBrushes().getCount() != 0)
        {
            if (getBrushSelectionMode() == BrushSelectionMode.SELECT)
            {
                // SELECT cycles through the brushes by index: with three brushes, bubble 4 gets
                // brush 4 % 3 = 1.
                result = super.getBrush(bubbleIndex % getBrushes().getCount());
            }
            else
            {
                // Other modes map the bubble's place in 0..bubbleCount-1 onto the brush range
                // 0..brushCount-1 and ask for an interpolated brush at that fractional index.
                double scaledIndex = BubbleSeriesImplementation.getLinearSize(0, bubbleCount - 1, 0, getBrushes().getCount() - 1, bubbleIndex);
                result = getInterpolatedBrush(scaledIndex);
            }
        }

        return result;
    }

    @Override
    public boolean getIsReady()
    {
        return getBrushes() != null && getBrushes().getCount() > 0;
    }
}
