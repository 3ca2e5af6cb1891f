package com.lorvotor.controls;

/**
 * Numeric axis along the radius of a circle: its scaled values are distances in pixels from the
 * centre, the actual minimum at the centre and the actual maximum on the rim (the other way round
 * when inverted). Its line runs up from the centre to the rim, a circle stands at each major
 * value, and the labels stand left of the line. It is paired with the angle axis whose line it
 * crosses.
 */
class NumericRadiusAxisImplementation extends StraightNumericAxisBaseImplementation
{
	public static DependencyProperty angleAxisProperty = register("AngleAxis", AxisImplementation.class, NumericRadiusAxisImplementation.class, null);

	public NumericRadiusAxisImplementation()
	{
		setDefaultStyleKey(NumericRadiusAxisImplementation.class);
	}

	public AxisImplementation setAngleAxis(AxisImplementation value)
	{
		this.setValue(angleAxisProperty, value);
		return value;
	}

	public AxisImplementation getAngleAxis()
	{
		return (AxisImplementation)this.getValue(angleAxisProperty);
	}

	@Override
	public boolean getIsRadial()
	{
		return true;
	}

	/**
	 * The line runs up the screen.
	 */
	@Override
	public boolean getIsVertical()
	{
		return true;
	}

	@Override
	public AxisOrientation getOrientation()
	{
		return AxisOrientation.VERTICAL;
	}

	@Override
	public AxisLabelPanelBase createLabelPanel()
	{
		return new RadialAxisLabelPanel();
	}

	@Override
	protected NumericScaler createScalerOverride()
	{
		return cachedActualScaler instanceof RadiusScaler ? cachedActualScaler : new RadiusScaler();
	}

	/**
	 * Maps the range linearly onto the distance from the centre to the rim.
	 */
	static class RadiusScaler extends NumericScaler
	{
		@Override
		public double getScaledValue(double unscaledValue, ScalerParamsImplementation scalerParams)
		{
			double ratio = getRatio(unscaledValue);
			return (scalerParams.isInverted ? 1.0 - ratio : ratio) * RadialAxes.getOuterRadius(scalerParams.windowRect, scalerParams.viewportRect);
		}

		@Override
		public double getUnscaledValue(double scaledValue, ScalerParamsImplementation scalerParams)
		{
			double ratio = scaledValue / RadialAxes.getOuterRadius(scalerParams.windowRect, scalerParams.viewportRect);
			return fromRatio(scalerParams.isInverted ? 1.0 - ratio : ratio);
		}
	}

	/**
	 * The line from the centre up to the rim, and a circle and a label for each major value; the
	 * tick marks point left from the line at the labels.
	 */
	@Override
	protected void renderAxisOverride(boolean animate)
	{
		Rect windowRect = getSeriesViewer() != null ? getSeriesViewer().getActualWindowRect() : Rect.getEmpty();
		Rect viewportRect = getViewportRect();
		if (!RadialAxes.beginRender(this, animate, windowRect, viewportRect))
		{
			return;
		}
		AxisView view = getView();
		ScalerParamsImplementation params = new ScalerParamsImplementation(windowRect, viewportRect, getIsInverted());
		double centerX = RadialAxes.getCenterX(windowRect, viewportRect);
		double centerY = RadialAxes.getCenterY(windowRect, viewportRect);
		double outerRadius = RadialAxes.getOuterRadius(windowRect, viewportRect);
		RadialAxes.spoke(view.getAxisLinesGeometry(), centerX, centerY, RadialAxes.StartAngle, 0, outerRadius);
		view.setLabelPanelCrossingValue(centerX - viewportRect._left);

		TickmarkValues tickmarks = initializeTickmarks(new LinearTickmarkValues(), getActualMinimumValue(), getActualMaximumValue(), outerRadius, getShouldRenderMinorLines() ? 1 : 0, windowRect, viewportRect);
		for (double value : tickmarks.majorValuesArray())
		{
			double radius = getScaledValue(value, params);
			RadialAxes.circle(view.getMajorLinesGeometry(), centerX, centerY, radius);
			getMajorLinePositions().add(centerY - radius);
			getLabelDataContext().addObject(getLabel(Double.valueOf(value)));
			getLabelPositions().add(new LabelPosition(centerY - radius));
		}
		for (double value : tickmarks.minorValuesArray())
		{
			RadialAxes.circle(view.getMinorLinesGeometry(), centerX, centerY, getScaledValue(value, params));
		}
		RadialAxes.endRender(this);
	}
}
