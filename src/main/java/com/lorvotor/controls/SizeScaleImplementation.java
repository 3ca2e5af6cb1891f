package com.lorvotor.controls;

/**
 * Keeps the range and logarithm settings of a size scale as dependency properties, and re-renders
 * the series that use the scale whenever one of them changes. Each property's change callback
 * calls raisePropertyChanged, which fires propertyChanged with the name and then propertyUpdated
 * with the old and new values. The constructor hooks propertyUpdatedOverride into propertyUpdated.
 * That override walks the series list, re-rendering each series and, for those attached to a
 * viewer, marking thumbnails and size scales dirty.
 */
class SizeScaleImplementation extends DependencyObject implements INotifyPropertyChanged {

	/**
	 * These names serve both as the registered dependency property names and as the names sent in
	 * change events.
	 */
	public static final String IsLogarithmicPropertyName = "IsLogarithmic";

	public static final String LogarithmBasePropertyName = "LogarithmBase";

	public static final String MaximumValuePropertyName = "MaximumValue";

	public static final String MinimumValuePropertyName = "MinimumValue";

	/**
	 * The constructor fills this with an empty list; the series held here are the ones re-rendered
	 * on every property update.
	 */
	private List__1<SeriesImplementation> _series;
	public List__1<SeriesImplementation> setSeries(List__1<SeriesImplementation> value)	{
		this._series = value;
		return value;
	}
	public List__1<SeriesImplementation> getSeries()	{
		return this._series;
	}

	/**
	 * Minimum and maximum default to NaN, so until set they hold no number; isLogarithmic defaults
	 * to false and logarithmBase to 10.
	 */
	public static DependencyProperty minimumValueProperty = DependencyProperty.register(MinimumValuePropertyName, Double.class, SizeScaleImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback() { public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e ) {
		((SizeScaleImplementation) Caster.dynamicCast(o, SizeScaleImplementation.class)).raisePropertyChanged(MinimumValuePropertyName, e.getOldValue(), e.getNewValue());
	}}));
	public double setMinimumValue(double value)	{
		this.setValue(SizeScaleImplementation.minimumValueProperty, value);
		return value;
	}
	public double getMinimumValue()	{
		// The stored value is cast to Double and unboxed, matching the Double type registered for
		// the property.
		return (Double) this.getValue(SizeScaleImplementation.minimumValueProperty);
	}

	public static DependencyProperty maximumValueProperty = DependencyProperty.register(MaximumValuePropertyName, Double.class, SizeScaleImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback() { public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e ) {
		((SizeScaleImplementation) Caster.dynamicCast(o, SizeScaleImplementation.class)).raisePropertyChanged(MaximumValuePropertyName, e.getOldValue(), e.getNewValue());
	}}));
	public double setMaximumValue(double value)	{
		this.setValue(SizeScaleImplementation.maximumValueProperty, value);
		return value;
	}
	public double getMaximumValue()	{
		return (Double) this.getValue(SizeScaleImplementation.maximumValueProperty);
	}

	public static DependencyProperty isLogarithmicProperty = DependencyProperty.register(IsLogarithmicPropertyName, Boolean.class, SizeScaleImplementation.class, new PropertyMetadata(false, new PropertyChangedCallback() { public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e ) {
		((SizeScaleImplementation) Caster.dynamicCast(o, SizeScaleImplementation.class)).raisePropertyChanged(IsLogarithmicPropertyName, e.getOldValue(), e.getNewValue());
	}}));
	public boolean setIsLogarithmic(boolean value)	{
		this.setValue(SizeScaleImplementation.isLogarithmicProperty, value);
		return value;
	}
	public boolean getIsLogarithmic()	{
		return (Boolean) this.getValue(SizeScaleImplementation.isLogarithmicProperty);
	}

	/**
	 * The base is registered as an Integer with default 10, which is why getLogarithmBase casts to
	 * Integer.
	 */
	public static DependencyProperty logarithmBaseProperty = DependencyProperty.register(LogarithmBasePropertyName, Integer.class, SizeScaleImplementation.class, new PropertyMetadata(10, new PropertyChangedCallback() { public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e ) {
		((SizeScaleImplementation) Caster.dynamicCast(o, SizeScaleImplementation.class)).raisePropertyChanged(LogarithmBasePropertyName, e.getOldValue(), e.getNewValue());
	}}));
	public int setLogarithmBase(int value)	{
		this.setValue(SizeScaleImplementation.logarithmBaseProperty, value);
		return value;
	}
	public int getLogarithmBase()	{
		return (Integer) this.getValue(SizeScaleImplementation.logarithmBaseProperty);
	}

	// <summary>
	// Event notifying listeners that a property has changed.
	// </summary>
public PropertyChangedEventHandler propertyChanged  = null;
/**
 * Handlers stored here receive only the property name, not the old or new value.
 */
public void setPropertyChanged(PropertyChangedEventHandler __event){ propertyChanged  = __event; }public PropertyChangedEventHandler getPropertyChanged(){ return propertyChanged;}

	// <summary>
	// Event notifying listeners that a property value has been updated regardless if there's change.
	// </summary>
	public PropertyUpdatedEventHandler propertyUpdated = null;
	/**
	 * This setter overwrites the field, so storing a handler not combined with the current one
	 * drops the constructor's hook and with it the series re-rendering.
	 */
	public void setPropertyUpdated(PropertyUpdatedEventHandler __event) { propertyUpdated = __event; }public PropertyUpdatedEventHandler getPropertyUpdated() { return propertyUpdated; }

	/**
	 * propertyChanged is raised first with only the name, then propertyUpdated with name, old and
	 * new value; either event is skipped when its field is null.
	 */
	protected void raisePropertyChanged(String name, Object oldVal, Object newVal) {
		if (this.getPropertyChanged() != null) {
			this.getPropertyChanged().invoke(this, new PropertyChangedEventArgs(name));
		}

		if (this.getPropertyUpdated() != null) {
			this.getPropertyUpdated().invoke(this, new PropertyUpdatedEventArgs(name, oldVal, newVal));
		}
	}

	public SizeScaleImplementation() {
		this.setSeries(new List__1<SeriesImplementation>(new TypeInfo(SeriesImplementation.class)));
		// Combining with the current value instead of assigning keeps any handler already held in
		// the field alongside the override.
		this.setPropertyUpdated(FunctionDelegate.combine(this.getPropertyUpdated(), new PropertyUpdatedEventHandler() { public void invoke(Object sender, PropertyUpdatedEventArgs e) {
			propertyUpdatedOverride(sender, e.getPropertyName(), e.getOldValue(), e.getNewValue());
		}}));
	}

	/**
	 * Every series in the list is rendered again with renderSeries(false) on each update, whatever
	 * property changed; a series without a viewer is only re-rendered and gets no thumbnail or
	 * size-scale notice.
	 */
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue) {
		IEnumerator__1<SeriesImplementation> SeriesImplementation_en = this.getSeries().getEnumerator();
		while (SeriesImplementation_en.moveNext()) {
			SeriesImplementation series = SeriesImplementation_en.getCurrent();
			series.renderSeries(false);
			if (series.getSeriesViewer() != null) {
				series.notifyThumbnailAppearanceChanged();
				series.notifySizeScalesDirty();
			}
		}
	}

	/**
	 * A plain slot for an object stored alongside the scale; nothing in this class reads it.
	 */
	private Object _externalObject;
	public Object setExternalObject(Object value)	{
		this._externalObject = value;
		return value;
	}
	public Object getExternalObject()	{
		return this._externalObject;
	}
}
