package com.lorvotor.controls;

/**
 * Holds one range's settings as dependency properties. Every change goes through
 * onPropertyChanged, which calls propertyUpdateOverride first and then raises PropertyChanged.
 * Listeners get only the property name; the old and new values reach only the override.
 */
class XamLinearGraphRangeImplementation extends DependencyObject implements
		INotifyPropertyChanged {
	/**
	 * Identifies the Name dependency property.
	 */
	public static DependencyProperty nameProperty = DependencyProperty
			.register(
					"Name",
					String.class,
					XamLinearGraphRangeImplementation.class,
					new PropertyMetadata(null, new PropertyChangedCallback() {
						// The name passed here has to match NamePropertyName. Listeners that
						// filter on that constant would miss the change if the two differed. The
						// same holds for every callback below.
						@Override
						public void invoke(DependencyObject o,
								DependencyPropertyChangedEventArgs e) {
							((XamLinearGraphRangeImplementation) o)
									.onPropertyChanged("Name", e.getOldValue(),
											e.getNewValue());
						}
					}));
	/**
	 * Identifies the Brush dependency property.
	 */
	public static DependencyProperty brushProperty = DependencyProperty
			.register(
					"Brush",
					Brush.class,
					XamLinearGraphRangeImplementation.class,
					new PropertyMetadata(null, new PropertyChangedCallback() {
						@Override
						public void invoke(DependencyObject o,
								DependencyPropertyChangedEventArgs e) {
							((XamLinearGraphRangeImplementation) o)
									.onPropertyChanged("Brush", e.getOldValue(),
											e.getNewValue());
						}
					}));
	/**
	 * Identifies the Outline dependency property.
	 */
	public static DependencyProperty outlineProperty = DependencyProperty
			.register(
					"Outline",
					Brush.class,
					XamLinearGraphRangeImplementation.class,
					new PropertyMetadata(null, new PropertyChangedCallback() {
						@Override
						public void invoke(DependencyObject o,
								DependencyPropertyChangedEventArgs e) {
							((XamLinearGraphRangeImplementation) o)
									.onPropertyChanged("Outline", e.getOldValue(),
											e.getNewValue());
						}
					}));
	/**
	 * Identifies the StartValue dependency property.
	 */
	public static DependencyProperty startValueProperty = DependencyProperty
			.register(
					"StartValue",
					Double.class,
					XamLinearGraphRangeImplementation.class,
					new PropertyMetadata(
							Double.NaN, new PropertyChangedCallback() {
						// NaN is the default for an unset start value, so the double getter can
						// unbox it without meeting null.
						@Override
						public void invoke(DependencyObject o,
								DependencyPropertyChangedEventArgs e) {
							((XamLinearGraphRangeImplementation) o)
									.onPropertyChanged("StartValue",
											e.getOldValue(), e.getNewValue());
						}
					}));
	/**
	 * Identifies the EndValue dependency property.
	 */
	public static DependencyProperty endValueProperty = DependencyProperty
			.register(
					"EndValue",
					Double.class,
					XamLinearGraphRangeImplementation.class,
					new PropertyMetadata(
							Double.NaN, new PropertyChangedCallback() {
						@Override
						public void invoke(DependencyObject o,
								DependencyPropertyChangedEventArgs e) {
							((XamLinearGraphRangeImplementation) o)
									.onPropertyChanged("EndValue",
											e.getOldValue(), e.getNewValue());
						}
					}));
	/**
	 * Identifies the InnerStartExtent dependency property.
	 */
	public static DependencyProperty innerStartExtentProperty = DependencyProperty
			.register(
					"InnerStartExtent",
					Double.class,
					XamLinearGraphRangeImplementation.class,
					new PropertyMetadata(
							Double.NaN, new PropertyChangedCallback() {
						// All four extents also default to NaN, so code reading them has to expect
						// NaN for any extent never assigned.
						@Override
						public void invoke(DependencyObject o,
								DependencyPropertyChangedEventArgs e) {
							((XamLinearGraphRangeImplementation) o)
									.onPropertyChanged("InnerStartExtent",
											e.getOldValue(), e.getNewValue());
						}
					}));
	/**
	 * Identifies the InnerEndExtent dependency property.
	 */
	public static DependencyProperty innerEndExtentProperty = DependencyProperty
			.register(
					"InnerEndExtent",
					Double.class,
					XamLinearGraphRangeImplementation.class,
					new PropertyMetadata(
							Double.NaN, new PropertyChangedCallback() {
						@Override
						public void invoke(DependencyObject o,
								DependencyPropertyChangedEventArgs e) {
							((XamLinearGraphRangeImplementation) o)
									.onPropertyChanged("InnerEndExtent",
											e.getOldValue(), e.getNewValue());
						}
					}));
	/**
	 * Identifies the OuterStartExtent dependency property.
	 */
	public static DependencyProperty outerStartExtentProperty = DependencyProperty
			.register(
					"OuterStartExtent",
					Double.class,
					XamLinearGraphRangeImplementation.class,
					new PropertyMetadata(
							Double.NaN, new PropertyChangedCallback() {
						@Override
						public void invoke(DependencyObject o,
								DependencyPropertyChangedEventArgs e) {
							((XamLinearGraphRangeImplementation) o)
									.onPropertyChanged("OuterStartExtent",
											e.getOldValue(), e.getNewValue());
						}
					}));
	/**
	 * Identifies the OuterEndExtent dependency property.
	 */
	public static DependencyProperty outerEndExtentProperty = DependencyProperty
			.register(
					"OuterEndExtent",
					Double.class,
					XamLinearGraphRangeImplementation.class,
					new PropertyMetadata(
							Double.NaN, new PropertyChangedCallback() {
						@Override
						public void invoke(DependencyObject o,
								DependencyPropertyChangedEventArgs e) {
							((XamLinearGraphRangeImplementation) o)
									.onPropertyChanged("OuterEndExtent",
											e.getOldValue(), e.getNewValue());
						}
					}));
	/**
	 * Identifies the StrokeThickness dependency property.
	 */
	public static DependencyProperty strokeThicknessProperty = DependencyProperty
			.register(
					"StrokeThickness",
					Double.class,
					XamLinearGraphRangeImplementation.class,
					new PropertyMetadata(
							Double.valueOf(DeviceUtils.toPixelUnits(1.0)),
							new PropertyChangedCallback() {
						// The default thickness is worked out once, when the class loads, from 1.0
						// converted by DeviceUtils.toPixelUnits. Every instance shares that boxed
						// default.
						@Override
						public void invoke(DependencyObject o,
								DependencyPropertyChangedEventArgs e) {
							((XamLinearGraphRangeImplementation) o)
									.onPropertyChanged("StrokeThickness",
											e.getOldValue(), e.getNewValue());
						}
					}));
	/**
	 * The property name for the <b>Name</b> property.
	 */
	public static final String NamePropertyName = "Name";
	/**
	 * The property name for the <b>Brush</b> property.
	 */
	public static final String BrushPropertyName = "Brush";
	/**
	 * The property name for the <b>Outline</b> property.
	 */
	public static final String OutlinePropertyName = "Outline";
	/**
	 * The property name for the <b>StrokeThickness</b> property.
	 */
	public static final String StrokeThicknessPropertyName = "StrokeThickness";
	/**
	 * The property name for the <b>StartValue</b> property.
	 */
	public static final String StartValuePropertyName = "StartValue";
	/**
	 * The property name for the <b>EndValue</b> property.
	 */
	public static final String EndValuePropertyName = "EndValue";
	/**
	 * The property name for the <b>InnerStartExtent</b> property.
	 */
	public static final String InnerStartExtentPropertyName = "InnerStartExtent";
	/**
	 * The property name for the <b>InnerEndExtent</b> property.
	 */
	public static final String InnerEndExtentPropertyName = "InnerEndExtent";
	/**
	 * The property name for the <b>OuterStartExtent</b> property.
	 */
	public static final String OuterStartExtentPropertyName = "OuterStartExtent";
	/**
	 * The property name for the <b>OuterEndExtent</b> property.
	 */
	public static final String OuterEndExtentPropertyName = "OuterEndExtent";

	/**
	 * This class only stores the external object and hands it back; it never reads it itself.
	 */
	private Object _externalObject;

	/**
	 * Hook for subclasses, empty here. It runs before PropertyChanged is raised, so a subclass can
	 * update its own state before listeners observe the change.
	 */
	protected void propertyUpdateOverride(String propertyName,
			Object oldValue, Object newValue) {
	}

	/**
	 * Returns the assigned value, in the same style as the property setters.
	 */
	public Object setExternalObject(Object value) {
		return (_externalObject = value);
	}

	public Object getExternalObject() {
		return (_externalObject);
	}

	/**
	 * Creates a new instance of the XamLinearGraphRangeImplementation class.
	 */
	public XamLinearGraphRangeImplementation() {
	}

	// #region PropertyChanged

	public PropertyChangedEventHandler propertyChanged = null;

	/**
	 * Order matters: the override sees oldValue and newValue before any listener is told. Swapping
	 * the two steps would let listeners read state the override has not yet brought up to date.
	 */
	private void onPropertyChanged(String propertyName, Object oldValue,
			Object newValue) {
		/* Property metadata callback */
		propertyUpdateOverride(propertyName, oldValue, newValue);
		// With no handler attached, the override still runs and nothing else happens.
		if (getPropertyChanged() != null)
			getPropertyChanged().invoke(this,
					new PropertyChangedEventArgs(propertyName));
	}

	/**
	 * Raised when a property is updated.
	 */
	public void setPropertyChanged(PropertyChangedEventHandler value) {
		// Replaces any handler already set instead of adding to it, so only one listener is
		// attached at a time. Passing null detaches it.
		propertyChanged = value;
	}

	/**
	 * Raised when a property is updated.
	 */
	public PropertyChangedEventHandler getPropertyChanged() {
		return (propertyChanged);
	}

	// #endregion PropertyChanged

	// #region Public Interface
	/**
	 * Gets or sets the value for the <b>Name</b> property.
	 * <p>
	 * Name
	 * </p>
	 * <p>
	 * The title of the range.
	 * </p>
	 */
	public String setName(String value) {
		// Returns the argument, not the value read back from the property.
		setValue(nameProperty, value);
		return (value);
	}

	/**
	 * Gets or sets the value for the <b>Name</b> property.
	 * <p>
	 * Name
	 * </p>
	 * <p>
	 * The title of the range.
	 * </p>
	 */
	public String getName() {
		return (String) (getValue(nameProperty));
	}

	/**
	 * Gets or sets the value for the <b>Brush</b> property.
	 * <p>
	 * Brush
	 * </p>
	 * <p>
	 * The brush that fills the area of the range.
	 * </p>
	 */
	public Brush setBrush(Brush value) {
		setValue(brushProperty, value);
		return (value);
	}

	/**
	 * Gets or sets the value for the <b>Brush</b> property.
	 * <p>
	 * Brush
	 * </p>
	 * <p>
	 * The brush that fills the area of the range.
	 * </p>
	 */
	public Brush getBrush() {
		return (Brush) (getValue(brushProperty));
	}

	/**
	 * Gets or sets the value for the <b>Outline</b> property.
	 * <p>
	 * Outline
	 * </p>
	 * <p>
	 * The brush that outlines range's area.
	 * </p>
	 */
	public Brush setOutline(Brush value) {
		setValue(outlineProperty, value);
		return (value);
	}

	/**
	 * Gets or sets the value for the <b>Outline</b> property.
	 * <p>
	 * Outline
	 * </p>
	 * <p>
	 * The brush that outlines range's area.
	 * </p>
	 */
	public Brush getOutline() {
		return (Brush) (getValue(outlineProperty));
	}

	/**
	 * Gets or sets the value for the <b>StartValue</b> property.
	 * <p>
	 * StartValue
	 * </p>
	 * <p>
	 * The starting data value of the range.
	 * </p>
	 */
	public double setStartValue(double value) {
		setValue(startValueProperty, value);
		return (value);
	}

	/**
	 * Gets or sets the value for the <b>StartValue</b> property.
	 * <p>
	 * StartValue
	 * </p>
	 * <p>
	 * The starting data value of the range.
	 * </p>
	 */
	public double getStartValue() {
		// Unboxes the stored Double. The NaN default means an unset value comes back as NaN rather
		// than causing a failure.
		return (double) (getValue(startValueProperty));
	}

	/**
	 * Gets or sets the value for the <b>EndValue</b> property.
	 * <p>
	 * EndValue
	 * </p>
	 * <p>
	 * The ending data value of the range.
	 * </p>
	 */
	public double setEndValue(double value) {
		setValue(endValueProperty, value);
		return (value);
	}

	/**
	 * Gets or sets the value for the <b>EndValue</b> property.
	 * <p>
	 * EndValue
	 * </p>
	 * <p>
	 * The ending data value of the range.
	 * </p>
	 */
	public double getEndValue() {
		return (double) (getValue(endValueProperty));
	}

	/**
	 * Gets or sets the value for the <b>InnerStartExtent</b> property.
	 * <p>
	 * InnerStartExtent
	 * </p>
	 * <p>
	 * The inner starting domain location of the range.
	 * </p>
	 */
	public double setInnerStartExtent(double value) {
		setValue(innerStartExtentProperty, value);
		return (value);
	}

	/**
	 * Gets or sets the value for the <b>InnerStartExtent</b> property.
	 * <p>
	 * InnerStartExtent
	 * </p>
	 * <p>
	 * The inner starting domain location of the range.
	 * </p>
	 */
	public double getInnerStartExtent() {
		return (double) (getValue(innerStartExtentProperty));
	}

	/**
	 * Gets or sets the value for the <b>InnerEndExtent</b> property.
	 * <p>
	 * InnerEndExtent
	 * </p>
	 * <p>
	 * The inner ending domain location of the range.
	 * </p>
	 */
	public double setInnerEndExtent(double value) {
		setValue(innerEndExtentProperty, value);
		return (value);
	}

	/**
	 * Gets or sets the value for the <b>InnerEndExtent</b> property.
	 * <p>
	 * InnerEndExtent
	 * </p>
	 * <p>
	 * The inner ending domain location of the range.
	 * </p>
	 */
	public double getInnerEndExtent() {
		return (double) (getValue(innerEndExtentProperty));
	}

	/**
	 * Gets or sets the value for the <b>OuterStartExtent</b> property.
	 * <p>
	 * OuterStartExtent
	 * </p>
	 * <p>
	 * The outer starting domain location of the range.
	 * </p>
	 */
	public double setOuterStartExtent(double value) {
		setValue(outerStartExtentProperty, value);
		return (value);
	}

	/**
	 * Gets or sets the value for the <b>OuterStartExtent</b> property.
	 * <p>
	 * OuterStartExtent
	 * </p>
	 * <p>
	 * The outer starting domain location of the range.
	 * </p>
	 */
	public double getOuterStartExtent() {
		return (double) (getValue(outerStartExtentProperty));
	}

	/**
	 * Gets or sets the value for the <b>OuterEndExtent</b> property.
	 * <p>
	 * OuterEndExtent
	 * </p>
	 * <p>
	 * The outer ending domain location of the range.
	 * </p>
	 */
	public double setOuterEndExtent(double value) {
		setValue(outerEndExtentProperty, value);
		return (value);
	}

	/**
	 * Gets or sets the value for the <b>OuterEndExtent</b> property.
	 * <p>
	 * OuterEndExtent
	 * </p>
	 * <p>
	 * The outer ending domain location of the range.
	 * </p>
	 */
	public double getOuterEndExtent() {
		return (double) (getValue(outerEndExtentProperty));
	}

	/**
	 * Gets or sets the value for the <b>StrokeThickness</b> property.
	 * <p>
	 * StrokeThickness
	 * </p>
	 * <p>
	 * The thickness of the range area outline.
	 * </p>
	 */
	public double setStrokeThickness(double value) {
		setValue(strokeThicknessProperty, value);
		return (value);
	}

	/**
	 * Gets or sets the value for the <b>StrokeThickness</b> property.
	 * <p>
	 * StrokeThickness
	 * </p>
	 * <p>
	 * The thickness of the range area outline.
	 * </p>
	 */
	public double getStrokeThickness() {
		// Unless set, this returns the pixel-unit default computed at class load, not 1.0.
		return (double) (getValue(strokeThicknessProperty));
	}
	// #endregion Public Interface
}
