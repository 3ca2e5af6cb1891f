package com.lorvotor.controls;

/**
 * Numeric axis that runs round a circle: its range takes one whole turn, the actual minimum at
 * the top and larger values clockwise (anticlockwise when inverted), so the actual maximum comes
 * back to the minimum. Its scaled values are angles in radians. It draws the rim, a spoke to each
 * major value and the labels beyond the rim; it is paired with the radius axis whose line it
 * crosses.
 */
class NumericAngleAxisImplementation extends StraightNumericAxisBaseImplementation implements IAngleScaler
{
	public static DependencyProperty radiusAxisProperty = register("RadiusAxis", NumericRadiusAxisImplementation.class, NumericAngleAxisImplementation.class, null);

	public NumericAngleAxisImplementation()
	{
		setDefaultStyleKey(NumericAngleAxisImplementation.class);
	}

	public NumericRadiusAxisImplementation setRadiusAxis(NumericRadiusAxisImplementation value)
	{
		this.setValue(radiusAxisProperty, value);
		return value;
	}

	public NumericRadiusAxisImplementation getRadiusAxis()
	{
		return (NumericRadiusAxisImplementation)this.getValue(radiusAxisProperty);
	}

	@Override
	public boolean getIsAngular()
	{
		return true;
	}

	@Override
	public AxisOrientation getOrientation()
	{
		return AxisOrientation.ANGULAR;
	}

	@Override
	public AxisLabelPanelBase createLabelPanel()
	{
		return new AngleAxisLabelPanel();
	}

	@Override
	protected NumericScaler createScalerOverride()
	{
		return cachedActualScaler instanceof AngleScaler ? cachedActualScaler : new AngleScaler();
	}

	/**
	 * Maps the range linearly onto a turn from the top; the rects play no part.
	 */
	static class AngleScaler extends NumericScaler
	{
		@Override
		public double getScaledValue(double unscaledValue, ScalerParamsImplementation scalerParams)
		{
			double turn = getRatio(unscaledValue);
			return RadialAxes.StartAngle + (scalerParams.isInverted ? -turn : turn) * 2 * Math.PI;
		}

		@Override
		public double getUnscaledValue(double scaledValue, ScalerParamsImplementation scalerParams)
		{
			double turn = (scaledValue - RadialAxes.StartAngle) / (2 * Math.PI);
			return fromRatio(scalerParams.isInverted ? -turn : turn);
		}
	}

	public double getScaledAngle(double value)
	{
		return getScaledValue(value, new ScalerParamsImplementation(Rect.getEmpty(), Rect.getEmpty(), getIsInverted()));
	}

	public double getUnscaledAngle(double angle)
	{
		return getUnscaledValue(angle, new ScalerParamsImplementation(Rect.getEmpty(), Rect.getEmpty(), getIsInverted()));
	}

	/**
	 * The whole turn, from the actual minimum to the actual maximum.
	 */
	public void getScalerMinMaxAngle(Rect effectiveViewport, ByRefParam<Double> minAngle, ByRefParam<Double> maxAngle)
	{
		minAngle.value = getScaledAngle(getActualMinimumValue());
		maxAngle.value = getScaledAngle(getActualMaximumValue());
	}

	/**
	 * The rim, then a spoke and a label at each major value; the maximum is left out, as it lies
	 * on the minimum's spoke.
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
		RadialAxes.angleAxisLine(this, windowRect, viewportRect);
		TickmarkValues tickmarks = initializeTickmarks(new LinearTickmarkValues(), getActualMinimumValue(), getActualMaximumValue(), 2 * Math.PI * RadialAxes.getOuterRadius(windowRect, viewportRect), 0, windowRect, viewportRect);
		for (double value : tickmarks.majorValuesArray())
		{
			if (value < getActualMaximumValue())
			{
				RadialAxes.angleStep(this, getScaledAngle(value), getLabel(Double.valueOf(value)), windowRect, viewportRect);
			}
		}
		RadialAxes.endRender(this);
	}
}
