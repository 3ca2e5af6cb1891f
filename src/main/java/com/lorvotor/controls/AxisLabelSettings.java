package com.lorvotor.controls;

/**
 * The look and placement of an axis's labels. Every setter raises the change, and once the
 * settings are registered with an axis in a chart, a change re-renders that axis's labels.
 */
class AxisLabelSettings extends DependencyObject implements INotifyPropertyChanged
{
	public static final String ActualLocationPropertyName = "ActualLocation";

	public AxisLabelSettings()
	{
		this.setPropertyUpdated(FunctionDelegate.combine(this.getPropertyUpdated(), new PropertyUpdatedEventHandler()
		{
			public void invoke(Object sender, PropertyUpdatedEventArgs e)
			{
				AxisLabelSettings.this.propertyUpdatedOverride(sender, e.getPropertyName(), e.getOldValue(), e.getNewValue());
			}
		}));
	}

	private AxisImplementation _axis;
	public AxisImplementation getAxis()
	{
		return _axis;
	}

	/**
	 * Ties the settings to the axis that renders with them.
	 */
	public void registerAxis(AxisImplementation axis)
	{
		_axis = axis;
	}

	/**
	 * The label font as "family;size"; null means the chart's font.
	 */
	private String _textStyle;
	public String setTextStyle(String value)
	{
		String oldValue = _textStyle;
		_textStyle = value;
		raisePropertyChanged("TextStyle", oldValue, value);
		return value;
	}
	public String getTextStyle()
	{
		return _textStyle;
	}

	/**
	 * Null means the chart's font brush.
	 */
	private Brush _textColor;
	public Brush setTextColor(Brush value)
	{
		Brush oldValue = _textColor;
		_textColor = value;
		raisePropertyChanged("TextColor", oldValue, value);
		return value;
	}
	public Brush getTextColor()
	{
		return _textColor;
	}

	/**
	 * The location asked for. A label panel that cannot use it falls back to its own default.
	 */
	private AxisLabelsLocation _location = AxisLabelsLocation.OUTSIDEBOTTOM;
	public AxisLabelsLocation setLocation(AxisLabelsLocation value)
	{
		AxisLabelsLocation oldValue = _location;
		_location = value;
		setActualLocation(value);
		raisePropertyChanged("Location", oldValue, value);
		return value;
	}
	public AxisLabelsLocation getLocation()
	{
		return _location;
	}

	/**
	 * The location the panel arrangement settled on; it follows setLocation until the
	 * arrangement flips it to the other side.
	 */
	private AxisLabelsLocation _actualLocation = AxisLabelsLocation.OUTSIDEBOTTOM;
	public AxisLabelsLocation setActualLocation(AxisLabelsLocation value)
	{
		AxisLabelsLocation oldValue = _actualLocation;
		_actualLocation = value;
		raisePropertyChanged(ActualLocationPropertyName, oldValue, value);
		return value;
	}
	public AxisLabelsLocation getActualLocation()
	{
		return _actualLocation;
	}

	private Visibility _visibility = Visibility.VISIBLE;
	public Visibility setVisibility(Visibility value)
	{
		Visibility oldValue = _visibility;
		_visibility = value;
		raisePropertyChanged("Visibility", oldValue, value);
		return value;
	}
	public Visibility getVisibility()
	{
		return _visibility;
	}

	private boolean _showFirstLabel = true;
	public boolean setShowFirstLabel(boolean value)
	{
		boolean oldValue = _showFirstLabel;
		_showFirstLabel = value;
		raisePropertyChanged("ShowFirstLabel", oldValue, value);
		return value;
	}
	public boolean getShowFirstLabel()
	{
		return _showFirstLabel;
	}

	private double _angle;
	public double setAngle(double value)
	{
		double oldValue = _angle;
		_angle = value;
		raisePropertyChanged("Angle", oldValue, value);
		return value;
	}
	public double getAngle()
	{
		return _angle;
	}

	/**
	 * The width of a vertical axis's label panel, or the height of a horizontal one, in pixels.
	 * NaN lets the panel size itself to its labels.
	 */
	private double _extent = Double.NaN;
	public double setExtent(double value)
	{
		double oldValue = _extent;
		_extent = value;
		raisePropertyChanged("Extent", oldValue, value);
		return value;
	}
	public double getExtent()
	{
		return _extent;
	}

	/**
	 * Sets all four margins.
	 */
	public double setMargin(double value)
	{
		setLeftMargin(value);
		setTopMargin(value);
		setRightMargin(value);
		setBottomMargin(value);
		return value;
	}

	private double _leftMargin;
	public double setLeftMargin(double value)
	{
		double oldValue = _leftMargin;
		_leftMargin = value;
		raisePropertyChanged("LeftMargin", oldValue, value);
		return value;
	}
	public double getLeftMargin()
	{
		return _leftMargin;
	}

	private double _topMargin;
	public double setTopMargin(double value)
	{
		double oldValue = _topMargin;
		_topMargin = value;
		raisePropertyChanged("TopMargin", oldValue, value);
		return value;
	}
	public double getTopMargin()
	{
		return _topMargin;
	}

	private double _rightMargin;
	public double setRightMargin(double value)
	{
		double oldValue = _rightMargin;
		_rightMargin = value;
		raisePropertyChanged("RightMargin", oldValue, value);
		return value;
	}
	public double getRightMargin()
	{
		return _rightMargin;
	}

	private double _bottomMargin;
	public double setBottomMargin(double value)
	{
		double oldValue = _bottomMargin;
		_bottomMargin = value;
		raisePropertyChanged("BottomMargin", oldValue, value);
		return value;
	}
	public double getBottomMargin()
	{
		return _bottomMargin;
	}

	private HorizontalAlignment _horizontalAlignment = HorizontalAlignment.CENTER;
	public HorizontalAlignment setHorizontalAlignment(HorizontalAlignment value)
	{
		HorizontalAlignment oldValue = _horizontalAlignment;
		_horizontalAlignment = value;
		raisePropertyChanged("HorizontalAlignment", oldValue, value);
		return value;
	}
	public HorizontalAlignment getHorizontalAlignment()
	{
		return _horizontalAlignment;
	}

	private VerticalAlignment _verticalAlignment = VerticalAlignment.CENTER;
	public VerticalAlignment setVerticalAlignment(VerticalAlignment value)
	{
		VerticalAlignment oldValue = _verticalAlignment;
		_verticalAlignment = value;
		raisePropertyChanged("VerticalAlignment", oldValue, value);
		return value;
	}
	public VerticalAlignment getVerticalAlignment()
	{
		return _verticalAlignment;
	}

	protected void raisePropertyChanged(String propertyName, Object oldValue, Object newValue)
	{
		if (getPropertyChanged() != null)
		{
			getPropertyChanged().invoke(this, new PropertyChangedEventArgs(propertyName));
		}
		if (getPropertyUpdated() != null)
		{
			getPropertyUpdated().invoke(this, new PropertyUpdatedEventArgs(propertyName, oldValue, newValue));
		}
	}

	/**
	 * Any change but the actual location, which the panel arrangement writes, re-renders the
	 * registered axis with its labels measured again.
	 */
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		if (getAxis() != null && getAxis().getSeriesViewer() != null && !ActualLocationPropertyName.equals(propertyName))
		{
			getAxis().setMustInvalidateLabels(true);
			getAxis().renderAxis();
		}
	}

	private PropertyChangedEventHandler _propertyChanged;
	public void setPropertyChanged(PropertyChangedEventHandler value)
	{
		_propertyChanged = value;
	}
	public PropertyChangedEventHandler getPropertyChanged()
	{
		return _propertyChanged;
	}

	private PropertyUpdatedEventHandler _propertyUpdated;
	public PropertyUpdatedEventHandler setPropertyUpdated(PropertyUpdatedEventHandler value)
	{
		_propertyUpdated = value;
		return value;
	}
	public PropertyUpdatedEventHandler getPropertyUpdated()
	{
		return _propertyUpdated;
	}
}
