package com.lorvotor.controls;

/**
 * Base of the axes over a range of numbers. The range is fitted to the union of what the
 * registered series report through SeriesImplementation.getRange, unless MinimumValue and
 * MaximumValue fix it; the axis draws a line and a label at each major tickmark in view.
 */
abstract class NumericAxisBaseImplementation extends AxisImplementation
{
	public static final String MinimumValuePropertyName = "MinimumValue";
	public static final String MaximumValuePropertyName = "MaximumValue";
	public static final String ActualMinimumValuePropertyName = "ActualMinimumValue";
	public static final String ActualMaximumValuePropertyName = "ActualMaximumValue";
	public static final String LogarithmBasePropertyName = "LogarithmBase";

	public static DependencyProperty minimumValueProperty = register(MinimumValuePropertyName, Double.class, NumericAxisBaseImplementation.class, Double.NaN);
	public static DependencyProperty maximumValueProperty = register(MaximumValuePropertyName, Double.class, NumericAxisBaseImplementation.class, Double.NaN);
	public static DependencyProperty intervalProperty = register("Interval", Double.class, NumericAxisBaseImplementation.class, Double.NaN);
	public static DependencyProperty isLogarithmicProperty = register("IsLogarithmic", Boolean.class, NumericAxisBaseImplementation.class, false);
	public static DependencyProperty logarithmBaseProperty = register(LogarithmBasePropertyName, Integer.class, NumericAxisBaseImplementation.class, 10);

	@Override
	public boolean getIsNumeric()
	{
		return true;
	}

	/**
	 * NaN lets the range start where the data does.
	 */
	public double setMinimumValue(double value)
	{
		this.setValue(minimumValueProperty, value);
		return value;
	}

	public double getMinimumValue()
	{
		return (Double)this.getValue(minimumValueProperty);
	}

	public double setMaximumValue(double value)
	{
		this.setValue(maximumValueProperty, value);
		return value;
	}

	public double getMaximumValue()
	{
		return (Double)this.getValue(maximumValueProperty);
	}

	/**
	 * The distance between major tickmarks; NaN picks it from the space.
	 */
	public double setInterval(double value)
	{
		this.setValue(intervalProperty, value);
		return value;
	}

	public double getInterval()
	{
		return (Double)this.getValue(intervalProperty);
	}

	public boolean setIsLogarithmic(boolean value)
	{
		this.setValue(isLogarithmicProperty, value);
		return value;
	}

	public boolean getIsLogarithmic()
	{
		return (Boolean)this.getValue(isLogarithmicProperty);
	}

	public int setLogarithmBase(int value)
	{
		this.setValue(logarithmBaseProperty, value);
		return value;
	}

	public int getLogarithmBase()
	{
		return (Integer)this.getValue(logarithmBaseProperty);
	}

	private boolean _actualIsLogarithmic;
	/**
	 * Whether the scale in use is logarithmic.
	 */
	public boolean setActualIsLogarithmic(boolean value)
	{
		_actualIsLogarithmic = value;
		return value;
	}

	public boolean getActualIsLogarithmic()
	{
		return _actualIsLogarithmic;
	}

	/**
	 * A logarithmic scale over a range above zero.
	 */
	public boolean getIsReallyLogarithmic()
	{
		return getActualIsLogarithmic() && getActualMinimumValue() > 0 && getActualMaximumValue() > 0;
	}

	private double _actualMinimumValue = 0;
	/**
	 * The start of the range shown; a change is raised, so the scaler takes it.
	 */
	public double setActualMinimumValue(double value)
	{
		double oldValue = _actualMinimumValue;
		_actualMinimumValue = value;
		if (oldValue != value)
		{
			raisePropertyChanged(ActualMinimumValuePropertyName, oldValue, value);
		}
		return value;
	}

	public double getActualMinimumValue()
	{
		return _actualMinimumValue;
	}

	private double _actualMaximumValue = 10;
	public double setActualMaximumValue(double value)
	{
		double oldValue = _actualMaximumValue;
		_actualMaximumValue = value;
		if (oldValue != value)
		{
			raisePropertyChanged(ActualMaximumValuePropertyName, oldValue, value);
		}
		return value;
	}

	public double getActualMaximumValue()
	{
		return _actualMaximumValue;
	}

	/**
	 * Where the columns and areas of the series start: 0 pulled into the range, or the minimum
	 * of a logarithmic range.
	 */
	public double getReferenceValue()
	{
		if (getIsReallyLogarithmic())
		{
			return getActualMinimumValue();
		}
		return Math.max(getActualMinimumValue(), Math.min(getActualMaximumValue(), 0));
	}

	/**
	 * The scaler that maps the range to pixels.
	 */
	public abstract NumericScaler getActualScaler();

	/**
	 * The scaler for the axis's orientation and scale, used when no Scaler is set.
	 */
	protected abstract NumericScaler createScalerOverride();

	/**
	 * Gives the range to show for data from minimumValue to maximumValue.
	 */
	public abstract void calculateRange(NumericAxisBaseImplementation target, double minimumValue, double maximumValue, boolean isLogarithmic, int logarithmBase, ByRefParam<Double> actualMinimumValue, ByRefParam<Double> actualMaximumValue);

	@Override
	public double getScaledValue(double unscaledValue, ScalerParamsImplementation p)
	{
		return getActualScaler().getScaledValue(unscaledValue, p);
	}

	@Override
	public double getUnscaledValue(double scaledValue, ScalerParamsImplementation p)
	{
		return getActualScaler().getUnscaledValue(scaledValue, p);
	}

	/**
	 * Fits the range to the union of the series' ranges; without data the scaler's default
	 * range is used.
	 */
	@Override
	protected boolean updateRangeOverride()
	{
		double minimum = Double.POSITIVE_INFINITY;
		double maximum = Double.NEGATIVE_INFINITY;
		IEnumerator__1<SeriesImplementation> en = getSeries().getEnumerator();
		while (en.moveNext())
		{
			AxisRange range = en.getCurrent().getRange(this);
			if (range != null)
			{
				minimum = Math.min(minimum, range.getMinimum());
				maximum = Math.max(maximum, range.getMaximum());
			}
		}
		if (minimum > maximum)
		{
			minimum = Double.NaN;
			maximum = Double.NaN;
		}

		ByRefParam<Double> actualMinimum = new ByRefParam<Double>(getActualMinimumValue());
		ByRefParam<Double> actualMaximum = new ByRefParam<Double>(getActualMaximumValue());
		calculateRange(this, minimum, maximum, getIsLogarithmic(), getLogarithmBase(), actualMinimum, actualMaximum);
		double oldMinimum = getActualMinimumValue();
		double oldMaximum = getActualMaximumValue();
		if (actualMinimum.value == oldMinimum && actualMaximum.value == oldMaximum)
		{
			return false;
		}
		setActualMinimumValue(actualMinimum.value);
		setActualMaximumValue(actualMaximum.value);
		raiseRangeChanged(new AxisRangeChangedEventArgs(oldMinimum, actualMinimum.value, oldMaximum, actualMaximum.value));
		return true;
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		switch (propertyName == null ? "" : propertyName)
		{
			case MinimumValuePropertyName:
			case MaximumValuePropertyName:
			case LogarithmBasePropertyName:
				updateRange();
				renderAxis(false);
				break;
			case ActualMinimumValuePropertyName:
			case ActualMaximumValuePropertyName:
				break;
			default:
				super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
				break;
		}
	}

	/**
	 * Draws the axis line, a major line and a label at each major tickmark in view, strips
	 * between every second pair, and the minor lines.
	 */
	@Override
	protected void renderAxisOverride(boolean animate)
	{
		super.renderAxisOverride(animate);
		Rect windowRect = getSeriesViewer() != null ? getSeriesViewer().getActualWindowRect() : Rect.getEmpty();
		Rect viewportRect = getViewportRect();
		ScalerParamsImplementation params = new ScalerParamsImplementation(windowRect, viewportRect, getIsInverted());
		boolean vertical = getIsVertical();
		AxisView view = getView();

		updateLineVisibility();
		clearMarks(view.getAxisLinesGeometry());
		clearMarks(view.getStripsGeometry());
		clearMarks(view.getMajorLinesGeometry());
		clearMarks(view.getMinorLinesGeometry());
		getLabelDataContext().clear();
		getLabelPositions().clear();
		getMajorLinePositions().clear();
		view.updateLabelPanel(this, windowRect, viewportRect);
		if (windowRect.getIsEmpty() || viewportRect.getIsEmpty())
		{
			getTextBlocks().setCount(0);
			view.clearLabelPanel();
			return;
		}
		if (getLabelSettings() != null)
		{
			getLabelSettings().registerAxis(this);
		}

		// The axis line runs along the viewport's left or bottom edge, or where the crossing
		// value lies on the crossing axis, pinned to the viewport.
		double crossing = vertical ? viewportRect._left : viewportRect._bottom;
		AxisImplementation crossingAxis = getCrossingAxis();
		if (crossingAxis != null && getCrossingValue() != null)
		{
			crossing = crossingAxis.getScaledValue(((Number)getCrossingValue()).doubleValue(), new ScalerParamsImplementation(windowRect, viewportRect, crossingAxis.getIsInverted()));
			crossing = vertical ? MathUtil.clamp(crossing, viewportRect._left, viewportRect._right) : MathUtil.clamp(crossing, viewportRect._top, viewportRect._bottom);
		}
		if (vertical)
		{
			verticalLine(view.getAxisLinesGeometry(), crossing, viewportRect, view.getAxisLinesPathInfo());
			view.setLabelPanelCrossingValue(crossing - viewportRect._left);
		}
		else
		{
			horizontalLine(view.getAxisLinesGeometry(), crossing, viewportRect, view.getAxisLinesPathInfo());
			view.setLabelPanelCrossingValue(crossing - viewportRect._top);
		}

		double edge0 = getUnscaledValue(vertical ? viewportRect._bottom : viewportRect._left, params);
		double edge1 = getUnscaledValue(vertical ? viewportRect._top : viewportRect._right, params);
		TickmarkValues tickmarks = initializeTickmarks(getIsReallyLogarithmic() ? new LogarithmicTickmarkValues(getLogarithmBase()) : new LinearTickmarkValues(), Math.max(Math.min(edge0, edge1), getActualMinimumValue()), Math.min(Math.max(edge0, edge1), getActualMaximumValue()), vertical ? viewportRect._height : viewportRect._width, getShouldRenderMinorLines() ? 1 : 0, windowRect, viewportRect);

		double[] majorValues = tickmarks.majorValuesArray();
		for (int i = 0; i < majorValues.length; i++)
		{
			double position = getScaledValue(majorValues[i], params);
			if (i % 2 == 0 && i + 1 < majorValues.length)
			{
				double next = getScaledValue(majorValues[i + 1], params);
				if (vertical)
				{
					horizontalStrip(view.getStripsGeometry(), position, next, viewportRect);
				}
				else
				{
					verticalStrip(view.getStripsGeometry(), position, next, viewportRect);
				}
			}
			line(view.getMajorLinesGeometry(), position, viewportRect, view.getMajorLinesPathInfo());
			getMajorLinePositions().add(position);
			getLabelDataContext().addObject(getLabel(Double.valueOf(majorValues[i])));
			getLabelPositions().add(new LabelPosition(position));
		}
		for (double minorValue : tickmarks.minorValuesArray())
		{
			line(view.getMinorLinesGeometry(), getScaledValue(minorValue, params), viewportRect, view.getMinorLinesPathInfo());
		}

		// Labels placed inside the plot area need the panels laid out again so they don't clip.
		if (crossingAxis != null && getLabelSettings() != null && getLabelSettings().getVisibility() == Visibility.VISIBLE
				&& (getLabelSettings().getLocation() == AxisLabelsLocation.INSIDETOP || getLabelSettings().getLocation() == AxisLabelsLocation.INSIDEBOTTOM
					|| getLabelSettings().getLocation() == AxisLabelsLocation.INSIDELEFT || getLabelSettings().getLocation() == AxisLabelsLocation.INSIDERIGHT))
		{
			getSeriesViewer().invalidatePanels();
		}

		view.updateLabelPanelContent(getLabelDataContext(), getLabelPositions());
		renderLabels();
	}

	/**
	 * A line across the viewport at a position along this axis.
	 */
	private void line(GeometryCollection geometry, double position, Rect viewportRect, PathRenderingInfo pathInfo)
	{
		if (getIsVertical())
		{
			horizontalLine(geometry, position, viewportRect, pathInfo);
		}
		else
		{
			verticalLine(geometry, position, viewportRect, pathInfo);
		}
	}

	/**
	 * Fills tickmarks for the visible range over the actual range, resolution pixels long, with
	 * the axis' interval and minorCount minor values between major ones.
	 */
	protected TickmarkValues initializeTickmarks(TickmarkValues tickmarks, double visibleMinimum, double visibleMaximum, double resolution, int minorCount, Rect windowRect, Rect viewportRect)
	{
		TickmarkValuesInitializationParameters tickmarkParams = new TickmarkValuesInitializationParameters();
		tickmarkParams.setVisibleMinimum(visibleMinimum);
		tickmarkParams.setVisibleMaximum(visibleMaximum);
		tickmarkParams.setActualMinimum(getActualMinimumValue());
		tickmarkParams.setActualMaximum(getActualMaximumValue());
		tickmarkParams.setResolution(resolution);
		tickmarkParams.setHasUserInterval(!Double.isNaN(getInterval()));
		tickmarkParams.setUserInterval(getInterval());
		tickmarkParams.setMinorCountOverride(minorCount);
		tickmarkParams.setViewport(viewportRect);
		tickmarkParams.setWindow(windowRect);
		tickmarkParams.setIsInverted(getIsInverted());
		tickmarks.initialize(tickmarkParams);
		return tickmarks;
	}
}
