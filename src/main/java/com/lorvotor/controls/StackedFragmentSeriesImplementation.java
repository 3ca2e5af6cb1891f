/*
 * Holds the appearance settings of one fragment of a stacked chart series and turns each setting
 * into an effective value that is pushed to a linked visual series. Most settings come in pairs of
 * dependency properties: one the caller sets, and an "Actual" one that an update method fills from
 * the fragment's own value or from the parent series. Every change flows through
 * raisePropertyChanged into the propertyUpdated handler, which the constructor wires to
 * propertyUpdatedOverride. That method picks the update method matching the property name and then
 * asks the parent series to re-render. Nothing is resolved, pushed or re-rendered while no parent
 * series is set.
 */
package com.lorvotor.controls;

/**
 * Extends DependencyObject for the setValue and getValue storage behind the registered properties,
 * and implements INotifyPropertyChanged through the public propertyChanged handler. The class is
 * package-private, so only code in com.lorvotor.controls can refer to it directly.
 */
class StackedFragmentSeriesImplementation extends DependencyObject implements INotifyPropertyChanged {
    /**
     * Each constant is both the name a dependency property is registered under and the text raised
     * as the changed property's name. propertyUpdatedOverride matches string literals rather than
     * these constants, so changing a constant's text also requires changing the matching case, or
     * that property's update method stops running.
     */
    public static final String ActualAreaFillOpacityPropertyName = "ActualAreaFillOpacity";
    public static final String ActualBrushPropertyName = "ActualBrush";
    public static final String ActualDashArrayPropertyName = "ActualDashArray";
    public static final String ActualDashCapPropertyName = "ActualDashCap";
    public static final String ActualEndCapPropertyName = "ActualEndCap";
    public static final String ActualIsDropShadowEnabledPropertyName = "ActualIsDropShadowEnabled";
    public static final String ActualIsHitTestVisiblePropertyName = "ActualIsHitTestVisible";
    public static final String ActualLegendItemBadgeTemplatePropertyName = "ActualLegendItemBadgeTemplate";
    public static final String ActualLegendItemTemplatePropertyName = "ActualLegendItemTemplate";
    public static final String ActualLegendItemVisibilityPropertyName = "ActualLegendItemVisibility";
    public static final String ActualMarkerBrushPropertyName = "ActualMarkerBrush";
    public static final String ActualMarkerOutlinePropertyName = "ActualMarkerOutline";
    public static final String ActualMarkerStylePropertyName = "ActualMarkerStyle";
    public static final String ActualMarkerTemplatePropertyName = "ActualMarkerTemplate";
    public static final String ActualMarkerTypePropertyName = "ActualMarkerType";
    public static final String ActualOpacityMaskPropertyName = "ActualOpacityMask";
    public static final String ActualOpacityPropertyName = "ActualOpacity";
    public static final String ActualOutlinePropertyName = "ActualOutline";
    public static final String ActualRadiusXPropertyName = "ActualRadiusX";
    public static final String ActualRadiusYPropertyName = "ActualRadiusY";
    public static final String ActualShadowBlurPropertyName = "ActualShadowBlur";
    public static final String ActualShadowColorPropertyName = "ActualShadowColor";
    public static final String ActualShadowOffsetXPropertyName = "ActualShadowOffsetX";
    public static final String ActualShadowOffsetYPropertyName = "ActualShadowOffsetY";
    public static final String ActualStartCapPropertyName = "ActualStartCap";
    public static final String ActualThicknessPropertyName = "ActualThickness";
    public static final String ActualToolTipPropertyName = "ActualToolTip";
    public static final String ActualUseLightweightMarkersPropertyName = "ActualUseLightweightMarkers";
    public static final String ActualUseSingleShadowPropertyName = "ActualUseSingleShadow";
    public static final String ActualVisibilityPropertyName = "ActualVisibility";
    public static final String AreaFillOpacityPropertyName = "AreaFillOpacity";
    public static final String BrushPropertyName = "Brush";
    public static final String CreateLegendItemContentPropertyName = "CreateLegendItemContent";
    public static final String DashArrayPropertyName = "DashArray";
    public static final String DashCapPropertyName = "DashCap";
    public static final String EndCapPropertyName = "EndCap";
    public static final String IsDropShadowEnabledPropertyName = "IsDropShadowEnabled";
    public static final String IsHitTestVisiblePropertyName = "IsHitTestVisible";
    public static final String LegendItemBadgeTemplatePropertyName = "LegendItemBadgeTemplate";
    public static final String LegendItemTemplatePropertyName = "LegendItemTemplate";
    public static final String LegendItemVisibilityPropertyName = "LegendItemVisibility";
    public static final String MarkerBrushPropertyName = "MarkerBrush";
    public static final String MarkerOutlinePropertyName = "MarkerOutline";
    public static final String MarkerStylePropertyName = "MarkerStyle";
    public static final String MarkerTemplatePropertyName = "MarkerTemplate";
    public static final String MarkerTypePropertyName = "MarkerType";
    public static final String NamePropertyName = "Name";
    public static final String OpacityMaskPropertyName = "OpacityMask";
    public static final String OpacityPropertyName = "Opacity";
    public static final String OutlinePropertyName = "Outline";
    public static final String RadiusXPropertyName = "RadiusX";
    public static final String RadiusYPropertyName = "RadiusY";
    public static final String ShadowBlurPropertyName = "ShadowBlur";
    public static final String ShadowColorPropertyName = "ShadowColor";
    public static final String ShadowOffsetXPropertyName = "ShadowOffsetX";
    public static final String ShadowOffsetYPropertyName = "ShadowOffsetY";
    public static final String StartCapPropertyName = "StartCap";
    public static final String ThicknessPropertyName = "Thickness";
    public static final String TitlePropertyName = "Title";
    public static final String ToolTipPropertyName = "ToolTip";
    public static final String UseLightweightMarkersPropertyName = "UseLightweightMarkers";
    public static final String UseSingleShadowPropertyName = "UseSingleShadow";
    public static final String ValueMemberPathPropertyName = "ValueMemberPath";
    public static final String VisibilityPropertyName = "Visibility";
    /**
     * List of float arrays created empty in the constructor. This class only stores and returns it
     * through setBuckets and getBuckets, and replacing it raises no notification.
     */
    private List__1<float[]> _buckets;
    /**
     * Plain reference set through setChart. Assigning it raises no change notification and starts
     * no update.
     */
    private SeriesViewerImplementation _chart;
    /**
     * Handler for custom legend item content. It is kept as a plain field rather than a dependency
     * property, so setCreateLegendItemContent has to raise the change notification itself for the
     * handler to reach the visual series link.
     */
    private CreateCustomContentHandler _createLegendItemContent;
    /**
     * Opaque object stored and returned exactly as given, with no notification when it changes.
     */
    private Object _externalObject;
    /**
     * List created empty by the constructor and handed out through getHighValues. setHighValues
     * swaps the whole list without notifying anyone.
     */
    private DoubleList _highValues;
    /**
     * Position of this fragment. It stays 0 until setIndex is called and is stored without
     * notification.
     */
    private int _index;
    /**
     * Companion list to _highValues, also created empty by the constructor and swapped whole by
     * setLowValues without notification.
     */
    private DoubleList _lowValues;
    /**
     * Gates all resolution. While this is null, propertyUpdatedOverride returns at once and the
     * update methods leave the Actual properties untouched, so settings made before a parent is
     * attached take effect only when an update method runs again afterwards. The fallback values
     * in the update methods are read from this object.
     */
    private StackedSeriesBaseImplementation _parentSeries;
    /**
     * Flag stored through setPositive, false until set. No method in this class branches on it.
     */
    private boolean _positive;
    /**
     * Column of Double values, stored and returned as given with no notification.
     */
    private IFastItemColumn__1<Double> _valueColumn;
    /**
     * Receives the resolved Actual values. Each update method checks it for null on its own, so
     * the Actual properties are still computed while no visual series is linked, and they reach a
     * link only once one exists and the update runs again.
     */
    private AnchoredCategorySeriesImplementation _visualSeriesLink;
    /**
     * Becomes true the first time an IsDropShadowEnabled change reaches the dispatch in
     * propertyUpdatedOverride, and nothing clears it afterwards. Until then,
     * updateIsDropShadowEnabled ignores the fragment's own value and copies the parent's. A change
     * made while no parent series is set leaves it false, because propertyUpdatedOverride returns
     * before the switch.
     */
    private boolean _hasUserSetDropShadow = false;
    /**
     * Counterpart of _hasUserSetDropShadow for UseSingleShadow. It is set only in the
     * UseSingleShadow case of propertyUpdatedOverride, so a value set before a parent is attached
     * does not count as user-set, and the parent's value is used instead.
     */
    private boolean _hasUserSetSingleShadow = false;
    
    /**
     * Invoked with only the property name for each change passed to raisePropertyChanged. It runs
     * before propertyUpdated, so its listeners run before the Actual properties are resolved.
     */
    public PropertyChangedEventHandler propertyChanged;
    /**
     * Replaces any handler already assigned rather than adding to it.
     */
    public void setPropertyChanged(PropertyChangedEventHandler __event) { propertyChanged = __event; }
    public PropertyChangedEventHandler getPropertyChanged() { return propertyChanged; }
    
    /**
     * Carries the old and new values of each change. The constructor combines
     * propertyUpdatedOverride into it, and that handler is what drives all resolution and
     * re-rendering.
     */
    public PropertyUpdatedEventHandler propertyUpdated;
    /**
     * Assigning here replaces the whole combined handler. A handler that was not first combined
     * with the current value removes propertyUpdatedOverride, and the Actual properties then stop
     * following changes.
     */
    public void setPropertyUpdated(PropertyUpdatedEventHandler __event) { propertyUpdated = __event; }
    public PropertyUpdatedEventHandler getPropertyUpdated() { return propertyUpdated; }
    
    
    /**
     * Starts both handlers at null, gives the fragment empty value lists, and only then adds
     * propertyUpdatedOverride. The list setters raise no notifications, so nothing runs through
     * the dispatch during construction.
     */
    public StackedFragmentSeriesImplementation() {
        propertyChanged = null;
        this.propertyUpdated = null;
        setHighValues(new DoubleList());
        setLowValues(new DoubleList());
        // The TypeInfo passes float[] as the element type to the list, because the generic type is
        // not available at runtime.
        setBuckets(new List__1<float[]>(new TypeInfo(float[].class)));
        
        // Combines the override with the current handler, which was set to null two steps earlier.
        // Using combine rather than assignment is the same way any further handler has to be added
        // so that the override is kept.
        this.setPropertyUpdated(FunctionDelegate.combine(this.getPropertyUpdated(), 
            new PropertyUpdatedEventHandler() {
                public void invoke(Object o, PropertyUpdatedEventArgs e) {
                    // Unpacks the event args, so the override receives the plain name and the old
                    // and new values. The sender is this fragment, because raisePropertyChanged
                    // invokes with this.
                    propertyUpdatedOverride(o, e.getPropertyName(), e.getOldValue(), e.getNewValue()); }
            }));
        
    }
    
    
    /**
     * Brush the caller sets, registered with no default value in its metadata. updateBrush uses it
     * when it is non-null and otherwise takes the parent series' brush.
     */
    public static DependencyProperty brushProperty = DependencyProperty.register(BrushPropertyName, Brush.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                // The callback object is static and shared by every instance, so it recovers the
                // owning fragment from the sender before raising. Every property callback in the
                // class follows this same shape, differing only in the name it raises.
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                // Passing the change to raisePropertyChanged is what carries it to
                // propertyUpdatedOverride and so to updateBrush and the parent's re-render.
                instance.raisePropertyChanged(BrushPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    /**
     * Each setter stores the value through setValue and returns its argument unchanged rather than
     * reading the stored value back, so a caller can use the call as an expression.
     */
    public Brush setBrush(Brush value) {
        
        this.setValue(StackedFragmentSeriesImplementation.brushProperty, value);
        
        
        
        
        return value;
    }

    /**
     * The getters cast the stored Object back to the property's type. The boolean and double
     * getters also unbox it to a primitive.
     */
    public Brush getBrush() {
        return (Brush)this.getValue(StackedFragmentSeriesImplementation.brushProperty);
    }
    /**
     * Effective brush, written by updateBrush. Its own change notification has no case in
     * propertyUpdatedOverride, so it only triggers another re-render of the parent.
     */
    public static DependencyProperty actualBrushProperty = DependencyProperty.register(ActualBrushPropertyName, Brush.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualBrushPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public Brush setActualBrush(Brush value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualBrushProperty, value);
        
        
        
        
        return value;
    }

    public Brush getActualBrush() {
        return (Brush)this.getValue(StackedFragmentSeriesImplementation.actualBrushProperty);
    }
    /**
     * Dash lengths the caller sets. When it is null, updateDashArray takes the parent series' dash
     * array instead.
     */
    public static DependencyProperty dashArrayProperty = DependencyProperty.register(DashArrayPropertyName, DoubleCollection.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(DashArrayPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public DoubleCollection setDashArray(DoubleCollection value) {
        
        this.setValue(StackedFragmentSeriesImplementation.dashArrayProperty, value);
        
        
        
        
        return value;
    }

    public DoubleCollection getDashArray() {
        return (DoubleCollection)this.getValue(StackedFragmentSeriesImplementation.dashArrayProperty);
    }
    /**
     * Resolved dash array, pushed unchanged to the link, including null when neither the fragment
     * nor the parent has one.
     */
    public static DependencyProperty actualDashArrayProperty = DependencyProperty.register(ActualDashArrayPropertyName, DoubleCollection.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualDashArrayPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public DoubleCollection setActualDashArray(DoubleCollection value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualDashArrayProperty, value);
        
        
        
        
        return value;
    }

    public DoubleCollection getActualDashArray() {
        return (DoubleCollection)this.getValue(StackedFragmentSeriesImplementation.actualDashArrayProperty);
    }
    /**
     * Defaults to FLAT. updateDashCap copies it straight into ActualDashCap and never consults the
     * parent, so the parent's dash cap does not reach the fragment through this class.
     */
    public static DependencyProperty dashCapProperty = DependencyProperty.register(DashCapPropertyName, PenLineCap.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        PenLineCap.FLAT, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(DashCapPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public PenLineCap setDashCap(PenLineCap value) {
        
        this.setValue(StackedFragmentSeriesImplementation.dashCapProperty, value);
        
        
        
        
        return value;
    }

    public PenLineCap getDashCap() {
        return (PenLineCap)this.getValue(StackedFragmentSeriesImplementation.dashCapProperty);
    }
    /**
     * Defaults to FLAT, the same as DashCap, so reading it before updateDashCap runs gives the
     * same cap the resolved value would.
     */
    public static DependencyProperty actualDashCapProperty = DependencyProperty.register(ActualDashCapPropertyName, PenLineCap.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        PenLineCap.FLAT, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualDashCapPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public PenLineCap setActualDashCap(PenLineCap value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualDashCapProperty, value);
        
        
        
        
        return value;
    }

    public PenLineCap getActualDashCap() {
        return (PenLineCap)this.getValue(StackedFragmentSeriesImplementation.actualDashCapProperty);
    }
    /**
     * Registered with no default in its metadata. updateIsDropShadowEnabled reads this value only
     * after _hasUserSetDropShadow has been set by a change of this property arriving while a
     * parent is attached.
     */
    public static DependencyProperty isDropShadowEnabledProperty = DependencyProperty.register(IsDropShadowEnabledPropertyName, Boolean.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(IsDropShadowEnabledPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    /**
     * The primitive argument is boxed to Boolean for setValue, matching the registered
     * Boolean.class.
     */
    public boolean setIsDropShadowEnabled(boolean value) {
        
        this.setValue(StackedFragmentSeriesImplementation.isDropShadowEnabledProperty, value);
        
        
        
        
        return value;
    }

    public boolean getIsDropShadowEnabled() {
        return (boolean)this.getValue(StackedFragmentSeriesImplementation.isDropShadowEnabledProperty);
    }
    /**
     * Defaults to false, so shadows count as off until updateIsDropShadowEnabled copies in the
     * parent's or the fragment's own value.
     */
    public static DependencyProperty actualIsDropShadowEnabledProperty = DependencyProperty.register(ActualIsDropShadowEnabledPropertyName, Boolean.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        false, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualIsDropShadowEnabledPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public boolean setActualIsDropShadowEnabled(boolean value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualIsDropShadowEnabledProperty, value);
        
        
        
        
        return value;
    }

    public boolean getActualIsDropShadowEnabled() {
        return (boolean)this.getValue(StackedFragmentSeriesImplementation.actualIsDropShadowEnabledProperty);
    }
    /**
     * NaN is the default and means the fragment has no blur of its own. updateShadowBlur then uses
     * the parent's blur. For example, own NaN and parent 4 give 4, while own 2 gives 2 whatever
     * the parent holds.
     */
    public static DependencyProperty shadowBlurProperty = DependencyProperty.register(ShadowBlurPropertyName, Double.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        Double.NaN, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ShadowBlurPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public double setShadowBlur(double value) {
        
        this.setValue(StackedFragmentSeriesImplementation.shadowBlurProperty, value);
        
        
        
        
        return value;
    }

    public double getShadowBlur() {
        return (double)this.getValue(StackedFragmentSeriesImplementation.shadowBlurProperty);
    }
    /**
     * Stays NaN only when both the fragment and the parent have NaN. In that case updateShadowBlur
     * skips the push, and the link keeps whatever blur it already had.
     */
    public static DependencyProperty actualShadowBlurProperty = DependencyProperty.register(ActualShadowBlurPropertyName, Double.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        Double.NaN, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualShadowBlurPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public double setActualShadowBlur(double value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualShadowBlurProperty, value);
        
        
        
        
        return value;
    }

    public double getActualShadowBlur() {
        return (double)this.getValue(StackedFragmentSeriesImplementation.actualShadowBlurProperty);
    }
    /**
     * Shadow color the caller sets, with no default in its metadata. updateShadowColor treats null
     * as "take the parent's color".
     */
    public static DependencyProperty shadowColorProperty = DependencyProperty.register(ShadowColorPropertyName, Color.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ShadowColorPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public Color setShadowColor(Color value) {
        
        this.setValue(StackedFragmentSeriesImplementation.shadowColorProperty, value);
        
        
        
        
        return value;
    }

    public Color getShadowColor() {
        return (Color)this.getValue(StackedFragmentSeriesImplementation.shadowColorProperty);
    }
    /**
     * Resolved shadow color. When it is null, updateShadowColor does not push it, so the link
     * keeps its previous color rather than being cleared.
     */
    public static DependencyProperty actualShadowColorProperty = DependencyProperty.register(ActualShadowColorPropertyName, Color.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualShadowColorPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public Color setActualShadowColor(Color value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualShadowColorProperty, value);
        
        
        
        
        return value;
    }

    public Color getActualShadowColor() {
        return (Color)this.getValue(StackedFragmentSeriesImplementation.actualShadowColorProperty);
    }
    /**
     * Registered with no default in its metadata. Like IsDropShadowEnabled, updateUseSingleShadow
     * ignores it until _hasUserSetSingleShadow is set, and uses the parent's value before that.
     */
    public static DependencyProperty useSingleShadowProperty = DependencyProperty.register(UseSingleShadowPropertyName, Boolean.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(UseSingleShadowPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public boolean setUseSingleShadow(boolean value) {
        
        this.setValue(StackedFragmentSeriesImplementation.useSingleShadowProperty, value);
        
        
        
        
        return value;
    }

    public boolean getUseSingleShadow() {
        return (boolean)this.getValue(StackedFragmentSeriesImplementation.useSingleShadowProperty);
    }
    /**
     * Defaults to true, unlike ActualIsDropShadowEnabled, which defaults to false. A fragment
     * whose update has not yet run therefore reads as using a single shadow.
     */
    public static DependencyProperty actualUseSingleShadowProperty = DependencyProperty.register(ActualUseSingleShadowPropertyName, Boolean.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        true, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualUseSingleShadowPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public boolean setActualUseSingleShadow(boolean value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualUseSingleShadowProperty, value);
        
        
        
        
        return value;
    }

    public boolean getActualUseSingleShadow() {
        return (boolean)this.getValue(StackedFragmentSeriesImplementation.actualUseSingleShadowProperty);
    }
    /**
     * NaN is the default and means "inherit the parent's horizontal offset". An explicit 0 is a
     * real value and stops the fallback. For example, own 0 and parent 5 give 0.
     */
    public static DependencyProperty shadowOffsetXProperty = DependencyProperty.register(ShadowOffsetXPropertyName, Double.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        Double.NaN, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ShadowOffsetXPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public double setShadowOffsetX(double value) {
        
        this.setValue(StackedFragmentSeriesImplementation.shadowOffsetXProperty, value);
        
        
        
        
        return value;
    }

    public double getShadowOffsetX() {
        return (double)this.getValue(StackedFragmentSeriesImplementation.shadowOffsetXProperty);
    }
    /**
     * Resolved horizontal offset. It stays NaN only when the parent's offset is also NaN, and
     * updateShadowOffsetX then leaves the link's offset unchanged.
     */
    public static DependencyProperty actualShadowOffsetXProperty = DependencyProperty.register(ActualShadowOffsetXPropertyName, Double.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        Double.NaN, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualShadowOffsetXPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public double setActualShadowOffsetX(double value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualShadowOffsetXProperty, value);
        
        
        
        
        return value;
    }

    public double getActualShadowOffsetX() {
        return (double)this.getValue(StackedFragmentSeriesImplementation.actualShadowOffsetXProperty);
    }
    /**
     * Vertical counterpart of ShadowOffsetX, with the same NaN default. For example, own NaN and
     * parent 3 give an ActualShadowOffsetY of 3.
     */
    public static DependencyProperty shadowOffsetYProperty = DependencyProperty.register(ShadowOffsetYPropertyName, Double.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        Double.NaN, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ShadowOffsetYPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public double setShadowOffsetY(double value) {
        
        this.setValue(StackedFragmentSeriesImplementation.shadowOffsetYProperty, value);
        
        
        
        
        return value;
    }

    public double getShadowOffsetY() {
        return (double)this.getValue(StackedFragmentSeriesImplementation.shadowOffsetYProperty);
    }
    /**
     * Resolved vertical offset. A NaN result is not pushed, so the link's previous offset remains.
     */
    public static DependencyProperty actualShadowOffsetYProperty = DependencyProperty.register(ActualShadowOffsetYPropertyName, Double.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        Double.NaN, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualShadowOffsetYPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public double setActualShadowOffsetY(double value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualShadowOffsetYProperty, value);
        
        
        
        
        return value;
    }

    public double getActualShadowOffsetY() {
        return (double)this.getValue(StackedFragmentSeriesImplementation.actualShadowOffsetYProperty);
    }
    /**
     * Defaults to ROUND. updateEndCap copies only this value into the Actual property, so the
     * parent series has no say over the fragment's end cap.
     */
    public static DependencyProperty endCapProperty = DependencyProperty.register(EndCapPropertyName, PenLineCap.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        PenLineCap.ROUND, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(EndCapPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public PenLineCap setEndCap(PenLineCap value) {
        
        this.setValue(StackedFragmentSeriesImplementation.endCapProperty, value);
        
        
        
        
        return value;
    }

    public PenLineCap getEndCap() {
        return (PenLineCap)this.getValue(StackedFragmentSeriesImplementation.endCapProperty);
    }
    /**
     * Defaults to ROUND, the same as EndCap, so it already matches an unchanged EndCap before
     * updateEndCap runs.
     */
    public static DependencyProperty actualEndCapProperty = DependencyProperty.register(ActualEndCapPropertyName, PenLineCap.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        PenLineCap.ROUND, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualEndCapPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public PenLineCap setActualEndCap(PenLineCap value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualEndCapProperty, value);
        
        
        
        
        return value;
    }

    public PenLineCap getActualEndCap() {
        return (PenLineCap)this.getValue(StackedFragmentSeriesImplementation.actualEndCapProperty);
    }
    /**
     * Defaults to true. updateIsHitTestVisible copies it without any parent fallback.
     */
    public static DependencyProperty isHitTestVisibleProperty = DependencyProperty.register(IsHitTestVisiblePropertyName, Boolean.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        true, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(IsHitTestVisiblePropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public boolean setIsHitTestVisible(boolean value) {
        
        this.setValue(StackedFragmentSeriesImplementation.isHitTestVisibleProperty, value);
        
        
        
        
        return value;
    }

    public boolean getIsHitTestVisible() {
        return (boolean)this.getValue(StackedFragmentSeriesImplementation.isHitTestVisibleProperty);
    }
    /**
     * Resolved hit-test flag, defaulting to true. updateIsHitTestVisible writes it but does not
     * pass it to the visual series link.
     */
    public static DependencyProperty actualIsHitTestVisibleProperty = DependencyProperty.register(ActualIsHitTestVisiblePropertyName, Boolean.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        true, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualIsHitTestVisiblePropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public boolean setActualIsHitTestVisible(boolean value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualIsHitTestVisibleProperty, value);
        
        
        
        
        return value;
    }

    public boolean getActualIsHitTestVisible() {
        return (boolean)this.getValue(StackedFragmentSeriesImplementation.actualIsHitTestVisibleProperty);
    }
    /**
     * Defaults to null. A null template means updateLegendItemBadgeTemplate takes the parent
     * series' badge template instead.
     */
    public static DependencyProperty legendItemBadgeTemplateProperty = DependencyProperty.register(LegendItemBadgeTemplatePropertyName, DataTemplate.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        null, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(LegendItemBadgeTemplatePropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public DataTemplate setLegendItemBadgeTemplate(DataTemplate value) {
        
        this.setValue(StackedFragmentSeriesImplementation.legendItemBadgeTemplateProperty, value);
        
        
        
        
        return value;
    }

    public DataTemplate getLegendItemBadgeTemplate() {
        return (DataTemplate)this.getValue(StackedFragmentSeriesImplementation.legendItemBadgeTemplateProperty);
    }
    /**
     * Resolved badge template, with no default in its metadata. updateLegendItemBadgeTemplate
     * pushes it to the link even when it is null.
     */
    public static DependencyProperty actualLegendItemBadgeTemplateProperty = DependencyProperty.register(ActualLegendItemBadgeTemplatePropertyName, DataTemplate.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualLegendItemBadgeTemplatePropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public DataTemplate setActualLegendItemBadgeTemplate(DataTemplate value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualLegendItemBadgeTemplateProperty, value);
        
        
        
        
        return value;
    }

    public DataTemplate getActualLegendItemBadgeTemplate() {
        return (DataTemplate)this.getValue(StackedFragmentSeriesImplementation.actualLegendItemBadgeTemplateProperty);
    }
    /**
     * Defaults to null. When it is null, updateLegendItemTemplate falls back to the parent series'
     * legend item template.
     */
    public static DependencyProperty legendItemTemplateProperty = DependencyProperty.register(LegendItemTemplatePropertyName, DataTemplate.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        null, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(LegendItemTemplatePropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public DataTemplate setLegendItemTemplate(DataTemplate value) {
        
        this.setValue(StackedFragmentSeriesImplementation.legendItemTemplateProperty, value);
        
        
        
        
        return value;
    }

    public DataTemplate getLegendItemTemplate() {
        return (DataTemplate)this.getValue(StackedFragmentSeriesImplementation.legendItemTemplateProperty);
    }
    /**
     * Resolved legend item template. Whatever it holds, including null, is what the link receives.
     */
    public static DependencyProperty actualLegendItemTemplateProperty = DependencyProperty.register(ActualLegendItemTemplatePropertyName, DataTemplate.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualLegendItemTemplatePropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public DataTemplate setActualLegendItemTemplate(DataTemplate value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualLegendItemTemplateProperty, value);
        
        
        
        
        return value;
    }

    public DataTemplate getActualLegendItemTemplate() {
        return (DataTemplate)this.getValue(StackedFragmentSeriesImplementation.actualLegendItemTemplateProperty);
    }
    /**
     * Defaults to VISIBLE. The fragment's legend entry resolves to VISIBLE only when both this
     * value and the parent's LegendItemVisibility are VISIBLE.
     */
    public static DependencyProperty legendItemVisibilityProperty = DependencyProperty.register(LegendItemVisibilityPropertyName, Visibility.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        Visibility.VISIBLE, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(LegendItemVisibilityPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public Visibility setLegendItemVisibility(Visibility value) {
        
        this.setValue(StackedFragmentSeriesImplementation.legendItemVisibilityProperty, value);
        
        
        
        
        return value;
    }

    public Visibility getLegendItemVisibility() {
        return (Visibility)this.getValue(StackedFragmentSeriesImplementation.legendItemVisibilityProperty);
    }
    /**
     * Defaults to VISIBLE. updateLegendItemVisibility forces it to COLLAPSED whenever the parent's
     * legend item visibility is anything other than VISIBLE.
     */
    public static DependencyProperty actualLegendItemVisibilityProperty = DependencyProperty.register(ActualLegendItemVisibilityPropertyName, Visibility.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        Visibility.VISIBLE, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualLegendItemVisibilityPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public Visibility setActualLegendItemVisibility(Visibility value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualLegendItemVisibilityProperty, value);
        
        
        
        
        return value;
    }

    public Visibility getActualLegendItemVisibility() {
        return (Visibility)this.getValue(StackedFragmentSeriesImplementation.actualLegendItemVisibilityProperty);
    }
    /**
     * Marker fill the caller sets, with no default in its metadata. When it is null,
     * updateMarkerBrush uses the parent series' marker brush.
     */
    public static DependencyProperty markerBrushProperty = DependencyProperty.register(MarkerBrushPropertyName, Brush.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(MarkerBrushPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public Brush setMarkerBrush(Brush value) {
        
        this.setValue(StackedFragmentSeriesImplementation.markerBrushProperty, value);
        
        
        
        
        return value;
    }

    public Brush getMarkerBrush() {
        return (Brush)this.getValue(StackedFragmentSeriesImplementation.markerBrushProperty);
    }
    /**
     * Resolved marker brush. It is pushed to the link even when it is null.
     */
    public static DependencyProperty actualMarkerBrushProperty = DependencyProperty.register(ActualMarkerBrushPropertyName, Brush.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualMarkerBrushPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public Brush setActualMarkerBrush(Brush value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualMarkerBrushProperty, value);
        
        
        
        
        return value;
    }

    public Brush getActualMarkerBrush() {
        return (Brush)this.getValue(StackedFragmentSeriesImplementation.actualMarkerBrushProperty);
    }
    /**
     * Marker outline brush, with no default in its metadata. When it is null, updateMarkerOutline
     * falls back to the parent's marker outline.
     */
    public static DependencyProperty markerOutlineProperty = DependencyProperty.register(MarkerOutlinePropertyName, Brush.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(MarkerOutlinePropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public Brush setMarkerOutline(Brush value) {
        
        this.setValue(StackedFragmentSeriesImplementation.markerOutlineProperty, value);
        
        
        
        
        return value;
    }

    public Brush getMarkerOutline() {
        return (Brush)this.getValue(StackedFragmentSeriesImplementation.markerOutlineProperty);
    }
    /**
     * Resolved marker outline. It is passed to the link whether or not it is null.
     */
    public static DependencyProperty actualMarkerOutlineProperty = DependencyProperty.register(ActualMarkerOutlinePropertyName, Brush.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualMarkerOutlinePropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public Brush setActualMarkerOutline(Brush value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualMarkerOutlineProperty, value);
        
        
        
        
        return value;
    }

    public Brush getActualMarkerOutline() {
        return (Brush)this.getValue(StackedFragmentSeriesImplementation.actualMarkerOutlineProperty);
    }
    /**
     * Marker style the caller sets. When it is null, updateMarkerStyle falls back to the parent's
     * marker style.
     */
    public static DependencyProperty markerStyleProperty = DependencyProperty.register(MarkerStylePropertyName, Style.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(MarkerStylePropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public Style setMarkerStyle(Style value) {
        
        this.setValue(StackedFragmentSeriesImplementation.markerStyleProperty, value);
        
        
        
        
        return value;
    }

    public Style getMarkerStyle() {
        return (Style)this.getValue(StackedFragmentSeriesImplementation.markerStyleProperty);
    }
    /**
     * Resolved marker style. The link receives it, or null when neither the fragment nor the
     * parent has a style.
     */
    public static DependencyProperty actualMarkerStyleProperty = DependencyProperty.register(ActualMarkerStylePropertyName, Style.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualMarkerStylePropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public Style setActualMarkerStyle(Style value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualMarkerStyleProperty, value);
        
        
        
        
        return value;
    }

    public Style getActualMarkerStyle() {
        return (Style)this.getValue(StackedFragmentSeriesImplementation.actualMarkerStyleProperty);
    }
    /**
     * Defaults to null. When it is null, updateMarkerTemplate uses the parent series' marker
     * template.
     */
    public static DependencyProperty markerTemplateProperty = DependencyProperty.register(MarkerTemplatePropertyName, DataTemplate.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        null, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(MarkerTemplatePropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public DataTemplate setMarkerTemplate(DataTemplate value) {
        
        this.setValue(StackedFragmentSeriesImplementation.markerTemplateProperty, value);
        
        
        
        
        return value;
    }

    public DataTemplate getMarkerTemplate() {
        return (DataTemplate)this.getValue(StackedFragmentSeriesImplementation.markerTemplateProperty);
    }
    /**
     * Resolved marker template. It is pushed to the link as is, including null.
     */
    public static DependencyProperty actualMarkerTemplateProperty = DependencyProperty.register(ActualMarkerTemplatePropertyName, DataTemplate.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualMarkerTemplatePropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public DataTemplate setActualMarkerTemplate(DataTemplate value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualMarkerTemplateProperty, value);
        
        
        
        
        return value;
    }

    public DataTemplate getActualMarkerTemplate() {
        return (DataTemplate)this.getValue(StackedFragmentSeriesImplementation.actualMarkerTemplateProperty);
    }
    /**
     * Defaults to UNSET, which here means "inherit the parent's marker type". Any other value,
     * including NONE, is used as given.
     */
    public static DependencyProperty markerTypeProperty = DependencyProperty.register(MarkerTypePropertyName, MarkerType.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        MarkerType.UNSET, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(MarkerTypePropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public MarkerType setMarkerType(MarkerType value) {
        
        this.setValue(StackedFragmentSeriesImplementation.markerTypeProperty, value);
        
        
        
        
        return value;
    }

    public MarkerType getMarkerType() {
        return (MarkerType)this.getValue(StackedFragmentSeriesImplementation.markerTypeProperty);
    }
    /**
     * Defaults to NONE, so a fragment whose marker type has not yet been resolved reads as having
     * no markers.
     */
    public static DependencyProperty actualMarkerTypeProperty = DependencyProperty.register(ActualMarkerTypePropertyName, MarkerType.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        MarkerType.NONE, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualMarkerTypePropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public MarkerType setActualMarkerType(MarkerType value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualMarkerTypeProperty, value);
        
        
        
        
        return value;
    }

    public MarkerType getActualMarkerType() {
        return (MarkerType)this.getValue(StackedFragmentSeriesImplementation.actualMarkerTypeProperty);
    }
    /**
     * Has no case in propertyUpdatedOverride, so a change of name only triggers the parent's
     * re-render and pushes nothing to the link.
     */
    public static DependencyProperty nameProperty = DependencyProperty.register(NamePropertyName, String.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(NamePropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    /**
     * Stores the name through setValue. The raised change then reaches propertyUpdatedOverride
     * only to re-render the parent.
     */
    public String setName(String value) {
        
        this.setValue(StackedFragmentSeriesImplementation.nameProperty, value);
        
        
        
        
        return value;
    }

    public String getName() {
        return (String)this.getValue(StackedFragmentSeriesImplementation.nameProperty);
    }
    /**
     * Defaults to 1.0. Because that default is not NaN, updateOpacity falls back to the parent's
     * opacity only when NaN is set explicitly.
     */
    public static DependencyProperty opacityProperty = DependencyProperty.register(OpacityPropertyName, Double.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        1.0, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(OpacityPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public double setOpacity(double value) {
        
        this.setValue(StackedFragmentSeriesImplementation.opacityProperty, value);
        
        
        
        
        return value;
    }

    public double getOpacity() {
        return (double)this.getValue(StackedFragmentSeriesImplementation.opacityProperty);
    }
    /**
     * Defaults to 1.0. It holds the fragment's own opacity unless that is NaN, in which case it
     * holds the parent's.
     */
    public static DependencyProperty actualOpacityProperty = DependencyProperty.register(ActualOpacityPropertyName, Double.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        1.0, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualOpacityPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public double setActualOpacity(double value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualOpacityProperty, value);
        
        
        
        
        return value;
    }

    public double getActualOpacity() {
        return (double)this.getValue(StackedFragmentSeriesImplementation.actualOpacityProperty);
    }
    public static DependencyProperty opacityMaskProperty = DependencyProperty.register(OpacityMaskPropertyName, Brush.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(OpacityMaskPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public Brush setOpacityMask(Brush value) {
        
        this.setValue(StackedFragmentSeriesImplementation.opacityMaskProperty, value);
        
        
        
        
        return value;
    }

    public Brush getOpacityMask() {
        return (Brush)this.getValue(StackedFragmentSeriesImplementation.opacityMaskProperty);
    }
    public static DependencyProperty actualOpacityMaskProperty = DependencyProperty.register(ActualOpacityMaskPropertyName, Brush.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualOpacityMaskPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public Brush setActualOpacityMask(Brush value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualOpacityMaskProperty, value);
        
        
        
        
        return value;
    }

    public Brush getActualOpacityMask() {
        return (Brush)this.getValue(StackedFragmentSeriesImplementation.actualOpacityMaskProperty);
    }
    /**
     * Defaults to null. When it is null, updateOutline takes the parent series' outline.
     */
    public static DependencyProperty outlineProperty = DependencyProperty.register(OutlinePropertyName, Brush.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        null, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(OutlinePropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public Brush setOutline(Brush value) {
        
        this.setValue(StackedFragmentSeriesImplementation.outlineProperty, value);
        
        
        
        
        return value;
    }

    public Brush getOutline() {
        return (Brush)this.getValue(StackedFragmentSeriesImplementation.outlineProperty);
    }
    /**
     * Resolved outline brush. It is pushed to the link even when it is null.
     */
    public static DependencyProperty actualOutlineProperty = DependencyProperty.register(ActualOutlinePropertyName, Brush.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualOutlinePropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public Brush setActualOutline(Brush value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualOutlineProperty, value);
        
        
        
        
        return value;
    }

    public Brush getActualOutline() {
        return (Brush)this.getValue(StackedFragmentSeriesImplementation.actualOutlineProperty);
    }
    /**
     * NaN is the default and means "take the parent's ActualAreaFillOpacity". That fallback exists
     * only when the parent is a stacked area or stacked spline area series.
     */
    public static DependencyProperty areaFillOpacityProperty = DependencyProperty.register(AreaFillOpacityPropertyName, Double.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        Double.NaN, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(AreaFillOpacityPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public double setAreaFillOpacity(double value) {
        
        this.setValue(StackedFragmentSeriesImplementation.areaFillOpacityProperty, value);
        
        
        
        
        return value;
    }

    public double getAreaFillOpacity() {
        return (double)this.getValue(StackedFragmentSeriesImplementation.areaFillOpacityProperty);
    }
    /**
     * Defaults to 1.0, but updateAreaFillOpacity can overwrite it with NaN when the fragment's own
     * value is NaN and the parent is neither of the two area series types.
     */
    public static DependencyProperty actualAreaFillOpacityProperty = DependencyProperty.register(ActualAreaFillOpacityPropertyName, Double.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        1.0, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualAreaFillOpacityPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public double setActualAreaFillOpacity(double value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualAreaFillOpacityProperty, value);
        
        
        
        
        return value;
    }

    public double getActualAreaFillOpacity() {
        return (double)this.getValue(StackedFragmentSeriesImplementation.actualAreaFillOpacityProperty);
    }
    /**
     * Defaults to 2.0. updateRadiusX uses this value only when the parent yields no radius, that
     * is, when the parent is neither a stacked column nor a stacked bar series, or its radius is
     * NaN.
     */
    public static DependencyProperty radiusXProperty = DependencyProperty.register(RadiusXPropertyName, Double.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        2.0, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(RadiusXPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public double setRadiusX(double value) {
        
        this.setValue(StackedFragmentSeriesImplementation.radiusXProperty, value);
        
        
        
        
        return value;
    }

    public double getRadiusX() {
        return (double)this.getValue(StackedFragmentSeriesImplementation.radiusXProperty);
    }
    /**
     * Defaults to 0.0 and holds that value until updateRadiusX runs, even though RadiusX itself
     * defaults to 2.0.
     */
    public static DependencyProperty actualRadiusXProperty = DependencyProperty.register(ActualRadiusXPropertyName, Double.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        0.0, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualRadiusXPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public double setActualRadiusX(double value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualRadiusXProperty, value);
        
        
        
        
        return value;
    }

    public double getActualRadiusX() {
        return (double)this.getValue(StackedFragmentSeriesImplementation.actualRadiusXProperty);
    }
    /**
     * Vertical corner radius, defaulting to 2.0. As with RadiusX, a stacked column or bar parent's
     * RadiusY takes precedence over this value.
     */
    public static DependencyProperty radiusYProperty = DependencyProperty.register(RadiusYPropertyName, Double.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        2.0, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(RadiusYPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public double setRadiusY(double value) {
        
        this.setValue(StackedFragmentSeriesImplementation.radiusYProperty, value);
        
        
        
        
        return value;
    }

    public double getRadiusY() {
        return (double)this.getValue(StackedFragmentSeriesImplementation.radiusYProperty);
    }
    /**
     * Defaults to 0.0 until updateRadiusY writes the resolved radius.
     */
    public static DependencyProperty actualRadiusYProperty = DependencyProperty.register(ActualRadiusYPropertyName, Double.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        0.0, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualRadiusYPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public double setActualRadiusY(double value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualRadiusYProperty, value);
        
        
        
        
        return value;
    }

    public double getActualRadiusY() {
        return (double)this.getValue(StackedFragmentSeriesImplementation.actualRadiusYProperty);
    }
    /**
     * Defaults to ROUND. updateStartCap copies it directly, with no parent fallback.
     */
    public static DependencyProperty startCapProperty = DependencyProperty.register(StartCapPropertyName, PenLineCap.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        PenLineCap.ROUND, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(StartCapPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public PenLineCap setStartCap(PenLineCap value) {
        
        this.setValue(StackedFragmentSeriesImplementation.startCapProperty, value);
        
        
        
        
        return value;
    }

    public PenLineCap getStartCap() {
        return (PenLineCap)this.getValue(StackedFragmentSeriesImplementation.startCapProperty);
    }
    /**
     * Defaults to ROUND, matching StartCap, so both agree before updateStartCap first runs.
     */
    public static DependencyProperty actualStartCapProperty = DependencyProperty.register(ActualStartCapPropertyName, PenLineCap.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        PenLineCap.ROUND, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualStartCapPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public PenLineCap setActualStartCap(PenLineCap value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualStartCapProperty, value);
        
        
        
        
        return value;
    }

    public PenLineCap getActualStartCap() {
        return (PenLineCap)this.getValue(StackedFragmentSeriesImplementation.actualStartCapProperty);
    }
    /**
     * Defaults to 1.5. updateThickness uses the parent series' thickness only when this is NaN,
     * which happens only when NaN is set explicitly.
     */
    public static DependencyProperty thicknessProperty = DependencyProperty.register(ThicknessPropertyName, Double.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        1.5, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ThicknessPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public double setThickness(double value) {
        
        this.setValue(StackedFragmentSeriesImplementation.thicknessProperty, value);
        
        
        
        
        return value;
    }

    public double getThickness() {
        return (double)this.getValue(StackedFragmentSeriesImplementation.thicknessProperty);
    }
    /**
     * Defaults to 1.0, which differs from Thickness's default of 1.5 until updateThickness runs
     * and copies the fragment's value.
     */
    public static DependencyProperty actualThicknessProperty = DependencyProperty.register(ActualThicknessPropertyName, Double.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        1.0, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualThicknessPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public double setActualThickness(double value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualThicknessProperty, value);
        
        
        
        
        return value;
    }

    public double getActualThickness() {
        return (double)this.getValue(StackedFragmentSeriesImplementation.actualThicknessProperty);
    }
    /**
     * Defaults to the text "Series Title" and is typed Object, so any content can be the title. No
     * update method resolves it: propertyUpdatedOverride hands newValue straight to the link.
     */
    public static DependencyProperty titleProperty = DependencyProperty.register(TitlePropertyName, Object.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        "Series Title", new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(TitlePropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public Object setTitle(Object value) {
        
        this.setValue(StackedFragmentSeriesImplementation.titleProperty, value);
        
        
        
        
        return value;
    }

    /**
     * Returns the stored Object without a cast, because the property is registered as
     * Object.class.
     */
    public Object getTitle() {
        return this.getValue(StackedFragmentSeriesImplementation.titleProperty);
    }
    /**
     * Defaults to null. updateToolTip passes this value to the link directly, without resolving it
     * through ActualToolTip.
     */
    public static DependencyProperty toolTipProperty = DependencyProperty.register(ToolTipPropertyName, Object.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        null, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ToolTipPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public Object setToolTip(Object value) {
        
        this.setValue(StackedFragmentSeriesImplementation.toolTipProperty, value);
        
        
        
        
        return value;
    }

    public Object getToolTip() {
        return this.getValue(StackedFragmentSeriesImplementation.toolTipProperty);
    }
    
    /**
     * Stores the handler in the plain field and raises the change itself. The literal name matches
     * the CreateLegendItemContent case, so the handler reaches the link through
     * updateCreateLegendItemContent.
     */
    public CreateCustomContentHandler setCreateLegendItemContent(CreateCustomContentHandler value) {
        CreateCustomContentHandler oldVal = _createLegendItemContent;
        _createLegendItemContent = value;
        // Raised on every call, even when the same handler is set again, because there is no
        // equality check before raising.
        raisePropertyChanged("CreateLegendItemContent", oldVal, value);
        
        
        return value;
    }

    /**
     * Returns the field directly. No parent fallback applies to this handler.
     */
    public CreateCustomContentHandler getCreateLegendItemContent() {
        return _createLegendItemContent;
    }
    public static DependencyProperty actualToolTipProperty = DependencyProperty.register(ActualToolTipPropertyName, Object.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualToolTipPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public Object setActualToolTip(Object value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualToolTipProperty, value);
        
        
        
        
        return value;
    }

    public Object getActualToolTip() {
        return this.getValue(StackedFragmentSeriesImplementation.actualToolTipProperty);
    }
    /**
     * Defaults to false. updateUseLightweightMarkers copies it without consulting the parent.
     */
    public static DependencyProperty useLightweightMarkersProperty = DependencyProperty.register(UseLightweightMarkersPropertyName, Boolean.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        false, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(UseLightweightMarkersPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public boolean setUseLightweightMarkers(boolean value) {
        
        this.setValue(StackedFragmentSeriesImplementation.useLightweightMarkersProperty, value);
        
        
        
        
        return value;
    }

    public boolean getUseLightweightMarkers() {
        return (boolean)this.getValue(StackedFragmentSeriesImplementation.useLightweightMarkersProperty);
    }
    /**
     * Defaults to false. updateUseLightweightMarkers overwrites it with the fragment's own flag
     * and pushes that to the link.
     */
    public static DependencyProperty actualUseLightweightMarkersProperty = DependencyProperty.register(ActualUseLightweightMarkersPropertyName, Boolean.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        false, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualUseLightweightMarkersPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public boolean setActualUseLightweightMarkers(boolean value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualUseLightweightMarkersProperty, value);
        
        
        
        
        return value;
    }

    public boolean getActualUseLightweightMarkers() {
        return (boolean)this.getValue(StackedFragmentSeriesImplementation.actualUseLightweightMarkersProperty);
    }
    /**
     * Defaults to null. It has no case in propertyUpdatedOverride, so a change only leads to the
     * parent's re-render.
     */
    public static DependencyProperty valueMemberPathProperty = DependencyProperty.register(ValueMemberPathPropertyName, String.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        null, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ValueMemberPathPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    /**
     * The stored path is not read by any resolution here. It is only kept for callers through
     * getValueMemberPath.
     */
    public String setValueMemberPath(String value) {
        
        this.setValue(StackedFragmentSeriesImplementation.valueMemberPathProperty, value);
        
        
        
        
        return value;
    }

    public String getValueMemberPath() {
        return (String)this.getValue(StackedFragmentSeriesImplementation.valueMemberPathProperty);
    }
    /**
     * Defaults to VISIBLE. updateVisibility uses it only while the parent series is VISIBLE.
     */
    public static DependencyProperty visibilityProperty = DependencyProperty.register(VisibilityPropertyName, Visibility.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        Visibility.VISIBLE, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(VisibilityPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public Visibility setVisibility(Visibility value) {
        
        this.setValue(StackedFragmentSeriesImplementation.visibilityProperty, value);
        
        
        
        
        return value;
    }

    public Visibility getVisibility() {
        return (Visibility)this.getValue(StackedFragmentSeriesImplementation.visibilityProperty);
    }
    /**
     * Resolved visibility, defaulting to VISIBLE. It becomes COLLAPSED whenever the parent is not
     * VISIBLE, whatever the fragment's own Visibility holds.
     */
    public static DependencyProperty actualVisibilityProperty = DependencyProperty.register(ActualVisibilityPropertyName, Visibility.class, StackedFragmentSeriesImplementation.class, new PropertyMetadata(
        Visibility.VISIBLE, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                StackedFragmentSeriesImplementation instance = (StackedFragmentSeriesImplementation) Caster.dynamicCast(sender, StackedFragmentSeriesImplementation.class);
                
                instance.raisePropertyChanged(ActualVisibilityPropertyName, e.getOldValue(), e.getNewValue());
                
            }
        }
    )
    );
    public Visibility setActualVisibility(Visibility value) {
        
        this.setValue(StackedFragmentSeriesImplementation.actualVisibilityProperty, value);
        
        
        
        
        return value;
    }

    public Visibility getActualVisibility() {
        return (Visibility)this.getValue(StackedFragmentSeriesImplementation.actualVisibilityProperty);
    }
    /**
     * Plain assignment with no notification and no update. Actual properties keep their previous
     * values until update methods are called, and propertyUpdatedOverride begins dispatching only
     * once this is non-null.
     */
    public StackedSeriesBaseImplementation setParentSeries(StackedSeriesBaseImplementation value) {
        _parentSeries = value;
        return value;
    }

    public StackedSeriesBaseImplementation getParentSeries() {
        return _parentSeries;
    }
    /**
     * Stores the index with no notification. Nothing in the resolution logic depends on it.
     */
    public int setIndex(int value) {
        _index = value;
        return value;
    }

    public int getIndex() {
        return _index;
    }
    /**
     * Stores the chart reference as given, without notification.
     */
    public SeriesViewerImplementation setChart(SeriesViewerImplementation value) {
        _chart = value;
        return value;
    }

    public SeriesViewerImplementation getChart() {
        return _chart;
    }
    /**
     * Stores the value column as given, without notification.
     */
    public IFastItemColumn__1<Double> setValueColumn(IFastItemColumn__1<Double> value) {
        _valueColumn = value;
        return value;
    }

    public IFastItemColumn__1<Double> getValueColumn() {
        return _valueColumn;
    }
    /**
     * Assigning a new link does not push the current Actual values to it. They arrive only when
     * the update methods next run.
     */
    public AnchoredCategorySeriesImplementation setVisualSeriesLink(AnchoredCategorySeriesImplementation value) {
        _visualSeriesLink = value;
        return value;
    }

    public AnchoredCategorySeriesImplementation getVisualSeriesLink() {
        return _visualSeriesLink;
    }
    /**
     * Replaces the list created in the constructor, and returns the new one.
     */
    public DoubleList setHighValues(DoubleList value) {
        _highValues = value;
        return value;
    }

    public DoubleList getHighValues() {
        return _highValues;
    }
    /**
     * Replaces the low-value list wholesale, with no notification.
     */
    public DoubleList setLowValues(DoubleList value) {
        _lowValues = value;
        return value;
    }

    public DoubleList getLowValues() {
        return _lowValues;
    }
    /**
     * Swaps the bucket list created in the constructor for the given one.
     */
    public List__1<float[]> setBuckets(List__1<float[]> value) {
        _buckets = value;
        return value;
    }

    public List__1<float[]> getBuckets() {
        return _buckets;
    }
    /**
     * Stores the flag as given, with no notification.
     */
    public boolean setPositive(boolean value) {
        _positive = value;
        return value;
    }

    public boolean getPositive() {
        return _positive;
    }
    /**
     * Resolves ActualVisibility so that a hidden parent hides the fragment too, then pushes the
     * result to the link.
     */
    public void updateVisibility() {
        if (this.getParentSeries() != null) {
            // For example, parent COLLAPSED and fragment VISIBLE give COLLAPSED, while parent
            // VISIBLE and fragment COLLAPSED give COLLAPSED because the fragment's own value is
            // taken.
            setActualVisibility(this.getParentSeries().getVisibility() != Visibility.VISIBLE ? Visibility.COLLAPSED : this.getVisibility());
            if (this.getVisualSeriesLink() != null) {
                // The link receives the resolved value rather than the fragment's own Visibility,
                // so hiding the parent series hides every linked fragment visual.
                this.getVisualSeriesLink().setVisibility(this.getActualVisibility());
            }
        }
    }

    /**
     * Takes the fragment's marker template when it is non-null and the parent's otherwise, then
     * passes the result, null included, to the link.
     */
    public void updateMarkerTemplate() {
        if (this.getParentSeries() != null) {
            setActualMarkerTemplate(this.getMarkerTemplate() != null ? this.getMarkerTemplate() : this.getParentSeries().getMarkerTemplate());
            if (this.getVisualSeriesLink() != null) {
                this.getVisualSeriesLink().setMarkerTemplate(this.getActualMarkerTemplate());
            }
        }
    }

    /**
     * Resolves the marker type with UNSET as the only value that inherits from the parent.
     */
    public void updateMarkerType() {
        if (this.getParentSeries() != null) {
            // t maps UNSET to NONE, but t is used only in the branch where the type is not UNSET,
            // so there it always equals the fragment's own type.
            MarkerType t = this.getMarkerType() == MarkerType.UNSET ? MarkerType.NONE : this.getMarkerType();
            // For example, own UNSET and parent type T give T, while own NONE gives NONE even when
            // the parent has markers. This is how a single fragment can turn its markers off.
            setActualMarkerType(this.getMarkerType() == MarkerType.UNSET ? this.getParentSeries().getMarkerType() : t);
            if (this.getVisualSeriesLink() != null) {
                this.getVisualSeriesLink().setMarkerType(this.getActualMarkerType());
            }
        }
    }

    /**
     * Takes the fragment's brush when it is non-null and the parent's otherwise, then pushes the
     * result to the link even if both are null.
     */
    public void updateBrush() {
        if (this.getParentSeries() != null) {
            setActualBrush(this.getBrush() != null ? this.getBrush() : this.getParentSeries().getBrush());
            if (this.getVisualSeriesLink() != null) {
                this.getVisualSeriesLink().setBrush(this.getActualBrush());
            }
        }
    }

    /**
     * Same fallback pattern as updateBrush, applied to the dash array.
     */
    public void updateDashArray() {
        if (this.getParentSeries() != null) {
            setActualDashArray(this.getDashArray() != null ? this.getDashArray() : this.getParentSeries().getDashArray());
            if (this.getVisualSeriesLink() != null) {
                this.getVisualSeriesLink().setDashArray(this.getActualDashArray());
            }
        }
    }

    /**
     * Copies the fragment's own dash cap, with no parent lookup. The parent check here only gates
     * whether any work happens.
     */
    public void updateDashCap() {
        if (this.getParentSeries() != null) {
            setActualDashCap(this.getDashCap());
            if (this.getVisualSeriesLink() != null) {
                this.getVisualSeriesLink().setDashCap(this.getActualDashCap());
            }
        }
    }

    /**
     * Chooses between the parent's and the fragment's drop shadow setting based on whether the
     * user has changed this fragment's setting.
     */
    public void updateIsDropShadowEnabled() {
        if (this.getParentSeries() != null) {
            // While the flag is false, the parent's setting wins even if the fragment holds a
            // value, for example one set before a parent was attached.
            if (!_hasUserSetDropShadow) {
                setActualIsDropShadowEnabled(this.getParentSeries().getIsDropShadowEnabled());
            } else {
                setActualIsDropShadowEnabled(this.getIsDropShadowEnabled());
            }
            if (this.getVisualSeriesLink() != null) {
                this.getVisualSeriesLink().setIsDropShadowEnabled(this.getActualIsDropShadowEnabled());
            }
        }
    }

    /**
     * Resolves the blur with NaN meaning "not set". The fragment's value wins whenever it is a
     * number.
     */
    public void updateShadowBlur() {
        if (this.getParentSeries() != null) {
            setActualShadowBlur(!Double.isNaN(this.getShadowBlur()) ? this.getShadowBlur() : this.getParentSeries().getShadowBlur());
            // The push is skipped for NaN, so a link never receives NaN from here and keeps its
            // previous blur.
            if (this.getVisualSeriesLink() != null && !Double.isNaN(this.getActualShadowBlur())) {
                this.getVisualSeriesLink().setShadowBlur(this.getActualShadowBlur());
            }
        }
    }

    /**
     * Takes the fragment's shadow color when it is non-null and the parent's otherwise.
     */
    public void updateShadowColor() {
        if (this.getParentSeries() != null) {
            setActualShadowColor(this.getShadowColor() != null ? this.getShadowColor() : this.getParentSeries().getShadowColor());
            // Pushed only when non-null, so a null result leaves the link's existing shadow color
            // in place.
            if (this.getVisualSeriesLink() != null && this.getActualShadowColor() != null) {
                this.getVisualSeriesLink().setShadowColor(this.getActualShadowColor());
            }
        }
    }

    /**
     * Mirrors updateIsDropShadowEnabled for the single shadow flag, with _hasUserSetSingleShadow
     * choosing the source.
     */
    public void updateUseSingleShadow() {
        if (this.getParentSeries() != null) {
            if (!_hasUserSetSingleShadow) {
                setActualUseSingleShadow(this.getParentSeries().getUseSingleShadow());
            } else {
                setActualUseSingleShadow(this.getUseSingleShadow());
            }
            // Unlike the shadow color and blur, the flag is always pushed, because a boolean has
            // no "unset" value here.
            if (this.getVisualSeriesLink() != null) {
                this.getVisualSeriesLink().setUseSingleShadow(this.getActualUseSingleShadow());
            }
        }
    }

    /**
     * NaN-based fallback to the parent's horizontal offset. A NaN result is not pushed.
     */
    public void updateShadowOffsetX() {
        if (this.getParentSeries() != null) {
            setActualShadowOffsetX(!Double.isNaN(this.getShadowOffsetX()) ? this.getShadowOffsetX() : this.getParentSeries().getShadowOffsetX());
            if (this.getVisualSeriesLink() != null && !Double.isNaN(this.getActualShadowOffsetX())) {
                this.getVisualSeriesLink().setShadowOffsetX(this.getActualShadowOffsetX());
            }
        }
    }

    /**
     * Same as updateShadowOffsetX for the vertical offset. For example, own NaN and parent NaN
     * leave the link untouched.
     */
    public void updateShadowOffsetY() {
        if (this.getParentSeries() != null) {
            setActualShadowOffsetY(!Double.isNaN(this.getShadowOffsetY()) ? this.getShadowOffsetY() : this.getParentSeries().getShadowOffsetY());
            if (this.getVisualSeriesLink() != null && !Double.isNaN(this.getActualShadowOffsetY())) {
                this.getVisualSeriesLink().setShadowOffsetY(this.getActualShadowOffsetY());
            }
        }
    }

    /**
     * Copies the fragment's own end cap into the Actual property and the link, ignoring the parent
     * series.
     */
    public void updateEndCap() {
        if (this.getParentSeries() != null) {
            setActualEndCap(this.getEndCap());
            if (this.getVisualSeriesLink() != null) {
                this.getVisualSeriesLink().setEndCap(this.getActualEndCap());
            }
        }
    }

    /**
     * Records the fragment's hit-test flag. Only the Actual property changes, and nothing is sent
     * to the link here.
     */
    public void updateIsHitTestVisible() {
        if (this.getParentSeries() != null) {
            setActualIsHitTestVisible(this.getIsHitTestVisible());
        }
    }

    /**
     * Resolves the badge template from the fragment first, then from the parent.
     */
    public void updateLegendItemBadgeTemplate() {
        if (this.getParentSeries() != null) {
            setActualLegendItemBadgeTemplate(this.getLegendItemBadgeTemplate() != null ? this.getLegendItemBadgeTemplate() : this.getParentSeries().getLegendItemBadgeTemplate());
            if (this.getVisualSeriesLink() != null) {
                // Either branch leaves the link holding the resolved template. When neither the
                // fragment nor the parent has one, the link's earlier badge template is cleared to
                // null.
                if (this.getActualLegendItemBadgeTemplate() != null) {
                    this.getVisualSeriesLink().setLegendItemBadgeTemplate(this.getActualLegendItemBadgeTemplate());
                } else {
                    this.getVisualSeriesLink().setLegendItemBadgeTemplate(null);
                }
            }
        }
    }

    /**
     * Same resolution as the badge template. A null result clears the link's legend item template.
     */
    public void updateLegendItemTemplate() {
        if (this.getParentSeries() != null) {
            setActualLegendItemTemplate(this.getLegendItemTemplate() != null ? this.getLegendItemTemplate() : this.getParentSeries().getLegendItemTemplate());
            if (this.getVisualSeriesLink() != null) {
                if (this.getActualLegendItemTemplate() != null) {
                    this.getVisualSeriesLink().setLegendItemTemplate(this.getActualLegendItemTemplate());
                } else {
                    this.getVisualSeriesLink().setLegendItemTemplate(null);
                }
            }
        }
    }

    /**
     * A parent legend item visibility other than VISIBLE forces COLLAPSED. For example, parent
     * COLLAPSED and fragment VISIBLE give COLLAPSED for the link.
     */
    public void updateLegendItemVisibility() {
        if (this.getParentSeries() != null) {
            setActualLegendItemVisibility(this.getParentSeries().getLegendItemVisibility() != Visibility.VISIBLE ? Visibility.COLLAPSED : this.getLegendItemVisibility());
            if (this.getVisualSeriesLink() != null) {
                this.getVisualSeriesLink().setLegendItemVisibility(this.getActualLegendItemVisibility());
            }
        }
    }

    /**
     * Falls back from the fragment's marker brush to the parent's, and pushes the result even when
     * it is null.
     */
    public void updateMarkerBrush() {
        if (this.getParentSeries() != null) {
            setActualMarkerBrush(this.getMarkerBrush() != null ? this.getMarkerBrush() : this.getParentSeries().getMarkerBrush());
            if (this.getVisualSeriesLink() != null) {
                this.getVisualSeriesLink().setMarkerBrush(this.getActualMarkerBrush());
            }
        }
    }

    /**
     * Falls back from the fragment's marker outline to the parent's, and pushes it unconditionally
     * once a link exists.
     */
    public void updateMarkerOutline() {
        if (this.getParentSeries() != null) {
            setActualMarkerOutline(this.getMarkerOutline() != null ? this.getMarkerOutline() : this.getParentSeries().getMarkerOutline());
            if (this.getVisualSeriesLink() != null) {
                this.getVisualSeriesLink().setMarkerOutline(this.getActualMarkerOutline());
            }
        }
    }

    /**
     * Falls back from the fragment's marker style to the parent's. A null result clears the link's
     * style.
     */
    public void updateMarkerStyle() {
        if (this.getParentSeries() != null) {
            setActualMarkerStyle(this.getMarkerStyle() != null ? this.getMarkerStyle() : this.getParentSeries().getMarkerStyle());
            if (this.getVisualSeriesLink() != null) {
                if (this.getActualMarkerStyle() != null) {
                    this.getVisualSeriesLink().setMarkerStyle(this.getActualMarkerStyle());
                } else {
                    this.getVisualSeriesLink().setMarkerStyle(null);
                }
            }
        }
    }

    /**
     * Uses the fragment's opacity unless it is NaN. With the default of 1.0, the parent's opacity
     * is used only after NaN is set explicitly.
     */
    public void updateOpacity() {
        if (this.getParentSeries() != null) {
            setActualOpacity(!Double.isNaN(this.getOpacity()) ? this.getOpacity() : this.getParentSeries().getOpacity());
            if (this.getVisualSeriesLink() != null) {
                this.getVisualSeriesLink().setOpacity(this.getActualOpacity());
            }
        }
    }

    public void updateOpacityMask() {
    }

    /**
     * Takes the fragment's outline when it is non-null and the parent's otherwise, and pushes the
     * result as is.
     */
    public void updateOutline() {
        if (this.getParentSeries() != null) {
            setActualOutline(this.getOutline() != null ? this.getOutline() : this.getParentSeries().getOutline());
            if (this.getVisualSeriesLink() != null) {
                this.getVisualSeriesLink().setOutline(this.getActualOutline());
            }
        }
    }

    /**
     * Area fill opacity applies only to area-type parents and links, so both sides are checked by
     * type before they are read or written.
     */
    public void updateAreaFillOpacity() {
        if (this.getParentSeries() != null) {
            // Starts at NaN, which is what remains when the parent is neither a stacked area nor a
            // stacked spline area series.
            double parentAreaFillOpacity = Double.NaN;
            // dynamicCast is compared with null to test the type, and a non-null result is then
            // read as the parent's ActualAreaFillOpacity.
            if (Caster.dynamicCast(this.getParentSeries(), StackedAreaSeriesImplementation.class) != null) {
                parentAreaFillOpacity = ((StackedAreaSeriesImplementation) Caster.dynamicCast(this.getParentSeries(), StackedAreaSeriesImplementation.class)).getActualAreaFillOpacity();
            }
            // Checked after the area case. If both casts succeed, the spline area value is the one
            // kept.
            if (Caster.dynamicCast(this.getParentSeries(), StackedSplineAreaSeriesImplementation.class) != null) {
                parentAreaFillOpacity = ((StackedSplineAreaSeriesImplementation) Caster.dynamicCast(this.getParentSeries(), StackedSplineAreaSeriesImplementation.class)).getActualAreaFillOpacity();
            }
            // For example, own NaN and a stacked area parent at 0.4 give 0.4; own 0.7 gives 0.7.
            // Own NaN with a column parent gives NaN.
            setActualAreaFillOpacity(!Double.isNaN(this.getAreaFillOpacity()) ? this.getAreaFillOpacity() : parentAreaFillOpacity);
            if (this.getVisualSeriesLink() != null) {
                // Only area and spline area fragment links receive the value. Any other kind of
                // link is left unchanged, even though ActualAreaFillOpacity was still written.
                if (Caster.dynamicCast(this.getVisualSeriesLink(), AreaFragmentImplementation.class) != null) {
                    ((AreaFragmentImplementation) this.getVisualSeriesLink()).setAreaFillOpacity(this.getActualAreaFillOpacity());
                }
                if (Caster.dynamicCast(this.getVisualSeriesLink(), SplineAreaFragmentImplementation.class) != null) {
                    ((SplineAreaFragmentImplementation) this.getVisualSeriesLink()).setAreaFillOpacity(this.getActualAreaFillOpacity());
                }
            }
        }
    }

    /**
     * Unlike most settings, the parent's radius takes precedence here, and the fragment's own
     * RadiusX is only the fallback.
     */
    public void updateRadiusX() {
        if (this.getParentSeries() != null) {
            double parentRadius = Double.NaN;
            // A stacked column parent supplies its RadiusX, which can still be NaN.
            if (Caster.dynamicCast(this.getParentSeries(), StackedColumnSeriesImplementation.class) != null) {
                parentRadius = ((StackedColumnSeriesImplementation) Caster.dynamicCast(this.getParentSeries(), StackedColumnSeriesImplementation.class)).getRadiusX();
            }
            // Checked after the column case, so if both casts succeed, the bar parent's radius is
            // the one kept.
            if (Caster.dynamicCast(this.getParentSeries(), StackedBarSeriesImplementation.class) != null) {
                parentRadius = ((StackedBarSeriesImplementation) Caster.dynamicCast(this.getParentSeries(), StackedBarSeriesImplementation.class)).getRadiusX();
            }
            // Reached when the parent is neither type or its radius is NaN. Only then does the
            // fragment's own RadiusX, 2.0 by default, apply.
            if (Double.isNaN(parentRadius)) {
                parentRadius = this.getRadiusX();
            }
            // For example, a stacked column parent with RadiusX 5 and a fragment with 2 give 5,
            // while a stacked area parent gives the fragment's 2.
            setActualRadiusX(parentRadius);
            if (this.getVisualSeriesLink() != null) {
                // Only column and bar fragment links receive the radius. Other link types keep
                // their own.
                if (Caster.dynamicCast(this.getVisualSeriesLink(), ColumnFragmentImplementation.class) != null) {
                    ((ColumnFragmentImplementation) this.getVisualSeriesLink()).setRadiusX(this.getActualRadiusX());
                }
                if (Caster.dynamicCast(this.getVisualSeriesLink(), BarFragmentImplementation.class) != null) {
                    ((BarFragmentImplementation) this.getVisualSeriesLink()).setRadiusX(this.getActualRadiusX());
                }
            }
        }
    }

    /**
     * Same precedence as updateRadiusX: the parent's RadiusY first, then the fragment's own when
     * the parent yields NaN.
     */
    public void updateRadiusY() {
        if (this.getParentSeries() != null) {
            double parentRadius = Double.NaN;
            if (Caster.dynamicCast(this.getParentSeries(), StackedColumnSeriesImplementation.class) != null) {
                parentRadius = ((StackedColumnSeriesImplementation) Caster.dynamicCast(this.getParentSeries(), StackedColumnSeriesImplementation.class)).getRadiusY();
            }
            if (Caster.dynamicCast(this.getParentSeries(), StackedBarSeriesImplementation.class) != null) {
                parentRadius = ((StackedBarSeriesImplementation) Caster.dynamicCast(this.getParentSeries(), StackedBarSeriesImplementation.class)).getRadiusY();
            }
            // For example, a stacked bar parent with RadiusY NaN falls back to the fragment's
            // RadiusY, 2.0 by default.
            if (Double.isNaN(parentRadius)) {
                parentRadius = this.getRadiusY();
            }
            setActualRadiusY(parentRadius);
            // As with RadiusX, only column and bar fragment links are written.
            if (this.getVisualSeriesLink() != null) {
                if (Caster.dynamicCast(this.getVisualSeriesLink(), ColumnFragmentImplementation.class) != null) {
                    ((ColumnFragmentImplementation) this.getVisualSeriesLink()).setRadiusY(this.getActualRadiusY());
                }
                if (Caster.dynamicCast(this.getVisualSeriesLink(), BarFragmentImplementation.class) != null) {
                    ((BarFragmentImplementation) this.getVisualSeriesLink()).setRadiusY(this.getActualRadiusY());
                }
            }
        }
    }

    /**
     * Copies the fragment's own start cap to the Actual property and the link, with no parent
     * fallback.
     */
    public void updateStartCap() {
        if (this.getParentSeries() != null) {
            setActualStartCap(this.getStartCap());
            if (this.getVisualSeriesLink() != null) {
                this.getVisualSeriesLink().setStartCap(this.getActualStartCap());
            }
        }
    }

    /**
     * Uses the fragment's thickness unless it is NaN. With the default of 1.5, the parent's
     * thickness applies only after NaN is set explicitly.
     */
    public void updateThickness() {
        if (this.getParentSeries() != null) {
            setActualThickness(!Double.isNaN(this.getThickness()) ? this.getThickness() : this.getParentSeries().getThickness());
            if (this.getVisualSeriesLink() != null) {
                this.getVisualSeriesLink().setThickness(this.getActualThickness());
            }
        }
    }

    /**
     * Requires both a parent and a link. The fragment's raw ToolTip goes to the link, with no
     * parent fallback and no Actual property involved.
     */
    public void updateToolTip() {
        if (this.getParentSeries() != null && this.getVisualSeriesLink() != null) {
            this.getVisualSeriesLink().setToolTip(this.getToolTip());
        }
    }

    /**
     * Requires both a parent and a link, and passes the stored handler, null included, straight to
     * the link.
     */
    public void updateCreateLegendItemContent() {
        if (this.getParentSeries() != null && this.getVisualSeriesLink() != null) {
            this.getVisualSeriesLink().setCreateLegendItemContent(this.getCreateLegendItemContent());
        }
    }

    /**
     * Copies the fragment's own lightweight-marker flag, with no parent lookup, and pushes it to
     * any linked series.
     */
    public void updateUseLightweightMarkers() {
        if (this.getParentSeries() != null) {
            setActualUseLightweightMarkers(this.getUseLightweightMarkers());
            if (this.getVisualSeriesLink() != null) {
                this.getVisualSeriesLink().setUseLightweightMarkers(this.getActualUseLightweightMarkers());
            }
        }
    }

    /**
     * Central notification path for every property in the class. Each handler is skipped when
     * null, and both receive this fragment as the sender.
     */
    protected void raisePropertyChanged(String propertyName, Object oldValue, Object newValue) {
        if (this.getPropertyChanged() != null) {
            // Runs first, so a propertyChanged listener reading an Actual property during a user
            // change still sees the value from before propertyUpdatedOverride resolves it.
            this.getPropertyChanged().invoke(this, new PropertyChangedEventArgs(propertyName));
        }
        if (this.getPropertyUpdated() != null) {
            // This invocation is what reaches propertyUpdatedOverride through the handler combined
            // in the constructor, so changes made while propertyUpdated is null resolve nothing.
            this.getPropertyUpdated().invoke(this, new PropertyUpdatedEventArgs(propertyName, oldValue, newValue));
        }
    }

    /**
     * Dispatches by property name to the matching update method. Update methods write Actual
     * properties, which raise again and re-enter here. Those Actual names match no case and only
     * re-render, so a single user change can lead to several renderSeries(false) calls.
     */
    protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue) {
        // Returning before the switch means no update runs and nothing re-renders while detached.
        // It also keeps the two user-set flags from being set.
        if (this.getParentSeries() == null) {
            return;
        }
        // a null name matches no case
        switch (propertyName == null ? "" : propertyName) {
            case "Visibility":
                updateVisibility();
                break;

            case "Brush":
                updateBrush();
                break;

            case "DashArray":
                updateDashArray();
                break;

            case "DashCap":
                updateDashCap();
                break;

            // The flag is set before the update runs, so this change and every later one make the
            // fragment's own value win over the parent's.
            case "IsDropShadowEnabled":
                _hasUserSetDropShadow = true;
                updateIsDropShadowEnabled();
                break;

            case "ShadowBlur":
                updateShadowBlur();
                break;

            case "ShadowColor":
                updateShadowColor();
                break;

            // As with the drop shadow, from this point on the fragment's own UseSingleShadow value
            // takes precedence over the parent's.
            case "UseSingleShadow":
                _hasUserSetSingleShadow = true;
                updateUseSingleShadow();
                break;

            case "ShadowOffsetX":
                updateShadowOffsetX();
                break;

            case "ShadowOffsetY":
                updateShadowOffsetY();
                break;

            case "EndCap":
                updateEndCap();
                break;

            case "IsHitTestVisible":
                updateIsHitTestVisible();
                break;

            case "MarkerTemplate":
                updateMarkerTemplate();
                break;

            case "MarkerType":
                updateMarkerType();
                break;

            case "LegendItemBadgeTemplate":
                updateLegendItemBadgeTemplate();
                break;

            case "LegendItemTemplate":
                updateLegendItemTemplate();
                break;

            case "LegendItemVisibility":
                updateLegendItemVisibility();
                break;

            case "MarkerBrush":
                updateMarkerBrush();
                break;

            case "MarkerOutline":
                updateMarkerOutline();
                break;

            case "MarkerStyle":
                updateMarkerStyle();
                break;

            case "Opacity":
                updateOpacity();
                break;

            case "OpacityMask":
                updateOpacityMask();
                break;

            case "Outline":
                updateOutline();
                break;

            case "AreaFillOpacity":
                updateAreaFillOpacity();
                break;

            case "RadiusX":
                updateRadiusX();
                break;

            case "RadiusY":
                updateRadiusY();
                break;

            case "StartCap":
                updateStartCap();
                break;

            case "Thickness":
                updateThickness();
                break;

            // Title has no Actual counterpart: the new value goes straight to the link, with no
            // parent fallback.
            case "Title":
                if (this.getParentSeries() != null && this.getVisualSeriesLink() != null) {
                    this.getVisualSeriesLink().setTitle(newValue);
                    break;
                }
                // Leaves without re-rendering the parent when no link exists, unlike every other
                // case, which always reaches renderSeries.
                return;

            case "ToolTip":
                updateToolTip();
                break;

            case "UseLightweightMarkers":
                updateUseLightweightMarkers();
                break;

            case "CreateLegendItemContent":
                updateCreateLegendItemContent();
                break;
        }
        // Reached after every matched case except a Title change without a link, and also for
        // every unmatched name, including all Actual names, Name and ValueMemberPath.
        this.getParentSeries().renderSeries(false);
    }
    /**
     * Stores any object for callers, with no change notification and no effect on rendering.
     */
    public Object setExternalObject(Object value) {
        _externalObject = value;
        return value;
    }

    public Object getExternalObject() {
        return _externalObject;
    }
}
