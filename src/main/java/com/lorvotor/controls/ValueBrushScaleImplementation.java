/*
 * Maps a number to a brush from the inherited brush list by placing it between a minimum and
 * maximum and handing the scaled fractional index to getInterpolatedBrush. The minimum and maximum
 * come from dependency properties that default to NaN; a NaN or infinite bound falls back to the
 * fill column's own minimum or maximum. An optional logarithmic mode transforms the bounds and
 * value first, reading cached copies of IsLogarithmic and LogarithmBase that
 * propertyUpdatedOverride keeps current.
 */
package com.lorvotor.controls;

/**
 * A BrushScale that creates an interpolated brush based on a value where MinimumValue represents the first brush and MaximumValue represents the last brush.
 */
class ValueBrushScaleImplementation extends BrushScaleImplementation
{
    /**
     * These names must equal the registered property names, because propertyUpdatedOverride
     * switches on IsLogarithmicPropertyName and LogarithmBasePropertyName to refresh its cached
     * fields.
     */
    public static final String MinimumValuePropertyName = "MinimumValue";
    public static final String MaximumValuePropertyName = "MaximumValue";
    public static final String IsLogarithmicPropertyName = "IsLogarithmic";
    public static final String LogarithmBasePropertyName = "LogarithmBase";


    /**
     * Identifies the MinimumValue dependency property.
     */
    public static DependencyProperty minimumValueProperty = DependencyProperty.register("MinimumValue", Double.class, ValueBrushScaleImplementation.class, new PropertyMetadata((Double.valueOf(Double.NaN)),
            new PropertyChangedCallback() {
        // Reports the change under the registered name with old and new values. The NaN default
        // means the column minimum is used.
        public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) {
            ((ValueBrushScaleImplementation)Caster.dynamicCast(o, ValueBrushScaleImplementation.class)).raisePropertyChanged("MinimumValue", e.getOldValue(), e.getNewValue());
                }
    }
    
    ));

    /**
     * Specifies the minimum value as part of the scale. Values below MinimumValue get no brush.
     */
    public double setMinimumValue(double value)
    {
        setValue(minimumValueProperty, value);
        return value;
    }
    public double getMinimumValue()
    {
        return (double)getValue(minimumValueProperty);
    }


    /**
     * Identifies the MaximumValue dependency property.
     */
    public static DependencyProperty maximumValueProperty = DependencyProperty.register("MaximumValue", Double.class, ValueBrushScaleImplementation.class, new PropertyMetadata((Double.valueOf(Double.NaN)),
            new PropertyChangedCallback() {
        // Same as for MinimumValue; here the NaN default defers to the column maximum.
        public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) {
            ((ValueBrushScaleImplementation)Caster.dynamicCast(o, ValueBrushScaleImplementation.class)).raisePropertyChanged("MaximumValue", e.getOldValue(), e.getNewValue());
                }
    }
    
    ));

    /**
     * Specifies the maximum value as part of the scale. Values above MaximumValue get no brush.
     */
    public double setMaximumValue(double value)
    {
        setValue(maximumValueProperty, value);
        return value;
    }
    public double getMaximumValue()
    {
        return (double)getValue(maximumValueProperty);
    }

    public static DependencyProperty isLogarithmicProperty = DependencyProperty.register("IsLogarithmic", Boolean.class, ValueBrushScaleImplementation.class, new PropertyMetadata((Boolean.valueOf(false)),
            new PropertyChangedCallback() {
        // Interpolation reads _currentIsLogarithmic, not this property, so a new value takes
        // effect once propertyUpdatedOverride sees it under IsLogarithmicPropertyName.
        public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) {
            ((ValueBrushScaleImplementation)Caster.dynamicCast(o, ValueBrushScaleImplementation.class)).raisePropertyChanged("IsLogarithmic", e.getOldValue(), e.getNewValue());
                }
    }
    
    ));
    public boolean setIsLogarithmic(boolean value)
    {
        setValue(isLogarithmicProperty, value);
        return value;
    }
    public boolean getIsLogarithmic()
    {
        return (boolean)getValue(isLogarithmicProperty);
    }

    /**
     * Cached copy of IsLogarithmic used during interpolation; it starts equal to the property
     * default of false.
     */
    private boolean _currentIsLogarithmic = false;
    /**
     * The default base is 10. A base of 0 or below leaves interpolation linear.
     */
    public static DependencyProperty logarithmBaseProperty = DependencyProperty.register("LogarithmBase", Integer.class, ValueBrushScaleImplementation.class, new PropertyMetadata((Integer.valueOf(10)),
            new PropertyChangedCallback() {
        public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) {
            ((ValueBrushScaleImplementation)Caster.dynamicCast(o, ValueBrushScaleImplementation.class)).raisePropertyChanged("LogarithmBase", e.getOldValue(), e.getNewValue());
                }
    }
    
    ));
    public int setLogarithmBase(int value)
    {
        setValue(logarithmBaseProperty, value);
        return value;
    }
    public int getLogarithmBase()
    {
        return (int)getValue(logarithmBaseProperty);
    }

    /**
     * Cached base, starting at the property default of 10 so both agree before any change.
     */
    private int _currentLogarithmBase = 10;
    /**
     * The constructor
     */
    public ValueBrushScaleImplementation()
    {
    }

    /**
     * Interpolates a brush for the value found at the given index of a fast item column.
     */
    public Brush getBrushByIndex(int index, IFastItemColumn__1<Double> FillColumn)
    {
        double min, max;
        // A null column, no brushes, or an index outside the column gives no brush.
        if (FillColumn == null || getBrushes() == null || getBrushes().getCount() == 0 || index < 0 || index >= FillColumn.getCount())
        {
            return null;
        }

        if (FillColumn.getCount() == 0)
        {
            return getBrushes().getItem(0);
        }

        // NaN (the unset default) or an infinite bound is replaced by the column extreme.
        if (Double.isNaN(getMinimumValue()) || Double.isInfinite(getMinimumValue()))
        {
            min = FillColumn.getMinimum().doubleValue();
        }
        else
        {
            min = getMinimumValue();
        }

        if (Double.isNaN(getMaximumValue()) || Double.isInfinite(getMaximumValue()))
        {
            max = FillColumn.getMaximum().doubleValue();
        }
        else
        {
            max = getMaximumValue();
        }

        double value = FillColumn.getItem(index).doubleValue();
        // Equal bounds would divide by zero when scaling, so only a value equal to them gets the
        // first brush.
        if (min == max)
        {
            if (value == min)
            {
            	 return getBrushes().getItem(0);
            }

            return null;
        }

        // There is no range check here because getInterpolatedBrushLinear returns null for values
        // outside min and max.
        return getInterpolatedBrushLogarithmic(min, max, value);

    }

    /**
     * Interpolates a brush for a value. If MinimumValue or MaximumValue is not set, the minimum or maximum of the fast item column is used instead.
     */
    public Brush getBrushByValue(double value, IFastItemColumn__1<Double> FillColumn)
    {
        double max, min;
        if (FillColumn == null || getBrushes() == null || getBrushes().getCount() == 0)
        {
            return null;
        }

        // With at most one item the column gives no range, so the first brush is returned whatever
        // the value.
        if (FillColumn.getCount() <= 1)
        {
            return getBrushes().getItem(0);
        }

        if (Double.isNaN(getMinimumValue()) || Double.isInfinite(getMinimumValue()))
        {
            min = FillColumn.getMinimum().doubleValue();
        }
        else
        {
            min = getMinimumValue();
        }

        if (Double.isNaN(getMaximumValue()) || Double.isInfinite(getMaximumValue()))
        {
            max = FillColumn.getMaximum().doubleValue();
        }
        else
        {
            max = getMaximumValue();
        }

        if (min == max)
        {
            return value == min ? getBrushes().getItem(0) : null;
        }

        // These checks run on raw values, before any logarithmic transform.
        if (value < min)
        {
            return null;
        }

        if (value > max)
        {
            return null;
        }

        return getInterpolatedBrushLogarithmic(min, max, value);


    }
    private Brush getInterpolatedBrushLogarithmic (double min, double max, double value)
    {
    	Brush interpolatedBrush;

        // Bounds and value are replaced by their logarithms. With base 10, min 1, max 1000 and
        // value 10, the linear step sees 0, 3 and 1 and scales to one third.
        if (_currentIsLogarithmic && _currentLogarithmBase > 0)
        {
            double newMin = MathHelpers.logBase(min, _currentLogarithmBase);
            double newMax = MathHelpers.logBase(max, _currentLogarithmBase);
            double newValue = MathHelpers.logBase(value, _currentLogarithmBase);
            interpolatedBrush = getInterpolatedBrushLinear(newMin, newMax, newValue);

        }
        else
        {
            interpolatedBrush = getInterpolatedBrushLinear(min, max, value);
        }

        return interpolatedBrush;
    }
    private Brush getInterpolatedBrushLinear(double min, double max, double value){
    	Brush interpolatedBrush = null;

        if (value < min)
            interpolatedBrush =  null;
        else if (value > max)
        	interpolatedBrush=  null;
        else
        {
            // For example, with five brushes, min 0, max 100 and value 25, the scaled value is
            // 0.25 and the index is 0.25 * 4 = 1.0, the second brush position.
            double scaledValue = (value - min) / (max - min);
            double scaledBrushIndex = scaledValue * (getBrushes().getCount() - 1);
            interpolatedBrush =  getInterpolatedBrush(scaledBrushIndex);  
        }
        
        
        return interpolatedBrush;
    }

    public boolean getIsReady()
    {
        // Ready means a non-null brush list with at least one brush, the same condition the
        // lookups require before returning anything.
        return getBrushes() != null && getBrushes().getCount() > 0;
    }


    protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
    {
        // A switch on a null String would throw NullPointerException, hence the check. Other names
        // pass straight to the base class.
        if (propertyName != null)
        {
            switch (propertyName)
            {
                case IsLogarithmicPropertyName:
                    // Unboxes the new value, which must be a Boolean here and an Integer for the
                    // base.
                    _currentIsLogarithmic = (boolean)newValue;
                    break;
                case LogarithmBasePropertyName:
                    _currentLogarithmBase = (int)newValue;
                    break;
            }
        }

        super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);


    }

}
