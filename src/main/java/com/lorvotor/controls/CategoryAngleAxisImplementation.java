package com.lorvotor.controls;

/**
 * Category axis that runs round a circle: its N items take N equal steps of the whole turn, item
 * 0 at the top and the rest clockwise (anticlockwise when inverted), so the last step comes back
 * to the first. Its scaled values are angles in radians. It draws the rim, a spoke to each
 * category it labels, and the labels beyond the rim; it is paired with the radius axis whose line
 * it crosses.
 */
class CategoryAngleAxisImplementation extends CategoryAxisBaseImplementation implements IAngleScaler
{
	public static DependencyProperty radiusAxisProperty = register("RadiusAxis", NumericRadiusAxisImplementation.class, CategoryAngleAxisImplementation.class, null);
	public static DependencyProperty intervalProperty = register("Interval", Double.class, CategoryAngleAxisImplementation.class, Double.NaN);

	public CategoryAngleAxisImplementation()
	{
		setDefaultStyleKey(CategoryAngleAxisImplementation.class);
	}

	@Override
	public AxisView createView()
	{
		return new AxisView(this);
	}

	@Override
	public AxisLabelPanelBase createLabelPanel()
	{
		return new AngleAxisLabelPanel();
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
	public double setInterval(double value)
	{
		this.setValue(intervalProperty, value);
		return value;
	}

	@Override
	public double getInterval()
	{
		return (Double)this.getValue(intervalProperty);
	}

	// region angles

	/**
	 * Index i of N lies i / N of a turn round from the top; fractional indexes lie between.
	 */
	public double getScaledAngle(double value)
	{
		double turn = cachedItemsCount > 0 ? value / cachedItemsCount : 0;
		return RadialAxes.StartAngle + (getIsInvertedCached() ? -turn : turn) * 2 * Math.PI;
	}

	/**
	 * The index at the angle, from 0 up to N, taking the angle modulo a turn.
	 */
	public double getUnscaledAngle(double angle)
	{
		double turn = (angle - RadialAxes.StartAngle) / (2 * Math.PI);
		if (getIsInvertedCached())
		{
			turn = -turn;
		}
		return (turn - Math.floor(turn)) * cachedItemsCount;
	}

	/**
	 * The whole turn, from the first step round to the first step again.
	 */
	public void getScalerMinMaxAngle(Rect effectiveViewport, ByRefParam<Double> minAngle, ByRefParam<Double> maxAngle)
	{
		minAngle.value = getScaledAngle(0);
		maxAngle.value = getScaledAngle(cachedItemsCount);
	}

	@Override
	public double getScaledValue(double unscaledValue, ScalerParamsImplementation p)
	{
		return getScaledAngle(unscaledValue);
	}

	@Override
	public double getUnscaledValue(double scaledValue, ScalerParamsImplementation p)
	{
		return getUnscaledAngle(scaledValue);
	}

	@Override
	public double getUnscaledValue(double scaledValue, Rect windowRect, Rect viewportRect, CategoryMode categoryMode)
	{
		return getUnscaledAngle(scaledValue);
	}

	/**
	 * The angle of one category, in radians.
	 */
	@Override
	public double getCategorySize(Rect windowRect, Rect viewportRect)
	{
		return 2 * Math.PI / cachedItemsCount;
	}

	/**
	 * The bounds, in window units, of the wedge from the centre to the rim that holds the category
	 * at the point: half a step either side of the category's spoke, or of the point with
	 * interpolation.
	 */
	@Override
	public Rect getCategoryBoundingBox(Point point, boolean useInterpolation, double singularWidth)
	{
		double index = getUnscaledAngle(Math.atan2(point.getY() - 0.5, point.getX() - 0.5));
		double start = (useInterpolation ? index : Math.round(index)) - 0.5;
		double a0 = getScaledAngle(start);
		double a1 = getScaledAngle(start + 1);
		double from = Math.min(a0, a1);
		double to = Math.max(a0, a1);
		double left = 0.5;
		double top = 0.5;
		double right = 0.5;
		double bottom = 0.5;
		// The wedge reaches furthest at its two edges and at every quarter turn between them.
		DoubleList angles = new DoubleList();
		angles.add(from);
		angles.add(to);
		for (double quarter = Math.ceil(from / (Math.PI / 2)) * Math.PI / 2; quarter < to; quarter += Math.PI / 2)
		{
			angles.add(quarter);
		}
		for (int i = 0; i < angles.getCount(); i++)
		{
			double x = 0.5 + RadialAxes.OuterRadius * Math.cos(angles.inner[i]);
			double y = 0.5 + RadialAxes.OuterRadius * Math.sin(angles.inner[i]);
			left = Math.min(left, x);
			top = Math.min(top, y);
			right = Math.max(right, x);
			bottom = Math.max(bottom, y);
		}
		return new Rect(left, top, right - left, bottom - top);
	}

	// endregion

	/**
	 * The rim, then a spoke and a label for every category the interval reaches, going round from
	 * the first; the interval keeps at least 30 pixels of rim between them.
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
		int count = getFastItemsSource() == null ? 0 : getFastItemsSource().getCount();
		if (count > 0)
		{
			double rim = 2 * Math.PI * RadialAxes.getOuterRadius(windowRect, viewportRect);
			int interval = (int)Math.ceil(new LinearCategorySnapper(0, count - 1, rim, getInterval(), CategoryMode.MODE0).getInterval());
			for (int i = 0; i < count; i += interval)
			{
				RadialAxes.angleStep(this, getScaledAngle(i), getLabel(getFastItemsSource().getItem(i)), windowRect, viewportRect);
			}
		}
		RadialAxes.endRender(this);
	}
}
