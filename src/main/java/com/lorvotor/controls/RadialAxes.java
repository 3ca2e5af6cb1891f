package com.lorvotor.controls;

/**
 * The angle and radius axes of a radial series, and where they put things. The centre of the
 * window is the centre of the circle; the angle axis turns a value into an angle (radians,
 * clockwise on screen, the first step at the top) and the radius axis into a distance in pixels
 * from the centre. Radii are scaled alike across and down, so circles stay round in a viewport
 * that is not square. The static members draw the parts the radial axes share.
 */
public class RadialAxes
{
	/**
	 * The rim, in window units from the centre; the rest of the half window is room for the angle
	 * axis' labels.
	 */
	public static final double OuterRadius = 0.4;

	/**
	 * The angle of the first step: straight up.
	 */
	public static final double StartAngle = -Math.PI / 2;

	private IAngleScaler _angleAxis;
	private NumericRadiusAxisImplementation _radiusAxis;

	public RadialAxes(IAngleScaler angleAxis, NumericRadiusAxisImplementation radiusAxis)
	{
		_angleAxis = angleAxis;
		_radiusAxis = radiusAxis;
	}

	public double getXValue(double angleValue, double radiusValue, Rect windowRect, Rect viewportRect)
	{
		return getCenterX(windowRect, viewportRect) + this.getRadius(radiusValue, windowRect, viewportRect) * Math.cos(_angleAxis.getScaledAngle(angleValue));
	}

	public double getYValue(double angleValue, double radiusValue, Rect windowRect, Rect viewportRect)
	{
		return getCenterY(windowRect, viewportRect) + this.getRadius(radiusValue, windowRect, viewportRect) * Math.sin(_angleAxis.getScaledAngle(angleValue));
	}

	private double getRadius(double radiusValue, Rect windowRect, Rect viewportRect)
	{
		return _radiusAxis.getScaledValue(radiusValue, new ScalerParamsImplementation(windowRect, viewportRect, _radiusAxis.getIsInverted()));
	}

	public static double getCenterX(Rect windowRect, Rect viewportRect)
	{
		return ViewportUtils.transformXToViewport(0.5, windowRect, viewportRect);
	}

	public static double getCenterY(Rect windowRect, Rect viewportRect)
	{
		return ViewportUtils.transformYToViewport(0.5, windowRect, viewportRect);
	}

	/**
	 * Pixels per window unit along a radius: the smaller of the scales across and down.
	 */
	public static double getRadiusScale(Rect windowRect, Rect viewportRect)
	{
		return Math.min(viewportRect._width / windowRect._width, viewportRect._height / windowRect._height);
	}

	/**
	 * The rim's distance from the centre, in pixels.
	 */
	public static double getOuterRadius(Rect windowRect, Rect viewportRect)
	{
		return OuterRadius * getRadiusScale(windowRect, viewportRect);
	}

	// region drawing

	/**
	 * A circle round the centre, as two half arcs.
	 */
	public static void circle(GeometryCollection geometry, double centerX, double centerY, double radius)
	{
		PathFigure figure = new PathFigure();
		figure.setStartPoint(new Point(centerX - radius, centerY));
		for (int side = 1; side >= -1; side -= 2)
		{
			ArcSegment arc = new ArcSegment();
			arc.setPoint(new Point(centerX + side * radius, centerY));
			arc.setSize(new Size(radius, radius));
			arc.setSweepDirection(SweepDirection.CLOCKWISE);
			figure.getSegments().add(arc);
		}
		figure.setIsClosed(true);
		PathGeometry circle = new PathGeometry();
		circle.getFigures().add(figure);
		geometry.add(circle);
	}

	/**
	 * A line out from the centre at the angle, from the distance r0 to r1.
	 */
	public static void spoke(GeometryCollection geometry, double centerX, double centerY, double angle, double r0, double r1)
	{
		LineGeometry line = new LineGeometry();
		line.setStartPoint(new Point(centerX + r0 * Math.cos(angle), centerY + r0 * Math.sin(angle)));
		line.setEndPoint(new Point(centerX + r1 * Math.cos(angle), centerY + r1 * Math.sin(angle)));
		geometry.add(line);
	}

	/**
	 * Starts a render of a radial axis: tells the listeners, clears what the axis drew last and
	 * gives its label panel the rects. False, with the labels cleared, when a rect is empty.
	 */
	static boolean beginRender(AxisImplementation axis, boolean animate, Rect windowRect, Rect viewportRect)
	{
		if (axis.getRenderRequested() != null)
		{
			RenderRequestedEventArgs args = new RenderRequestedEventArgs();
			args.setAnimate(animate);
			axis.getRenderRequested().invoke(axis, args);
		}
		AxisView view = axis.getView();
		axis.updateLineVisibility();
		axis.clearMarks(view.getAxisLinesGeometry());
		axis.clearMarks(view.getStripsGeometry());
		axis.clearMarks(view.getMajorLinesGeometry());
		axis.clearMarks(view.getMinorLinesGeometry());
		axis.getLabelDataContext().clear();
		axis.getLabelPositions().clear();
		axis.getMajorLinePositions().clear();
		view.updateLabelPanel(axis, windowRect, viewportRect);
		if (windowRect.getIsEmpty() || viewportRect.getIsEmpty())
		{
			axis.getTextBlocks().setCount(0);
			view.clearLabelPanel();
			return false;
		}
		if (axis.getLabelSettings() != null)
		{
			axis.getLabelSettings().registerAxis(axis);
		}
		return true;
	}

	/**
	 * Draws the rim as the axis line of an angle axis.
	 */
	static void angleAxisLine(AxisImplementation axis, Rect windowRect, Rect viewportRect)
	{
		circle(axis.getView().getAxisLinesGeometry(), getCenterX(windowRect, viewportRect), getCenterY(windowRect, viewportRect), getOuterRadius(windowRect, viewportRect));
	}

	/**
	 * One step of an angle axis: a spoke from the centre to the rim, and the label, which its panel
	 * places beyond the rim at the angle.
	 */
	static void angleStep(AxisImplementation axis, double angle, Object label, Rect windowRect, Rect viewportRect)
	{
		spoke(axis.getView().getMajorLinesGeometry(), getCenterX(windowRect, viewportRect), getCenterY(windowRect, viewportRect), angle, 0, getOuterRadius(windowRect, viewportRect));
		if (label != null && !"".equals(label))
		{
			axis.getLabelDataContext().addObject(label);
			axis.getLabelPositions().add(new LabelPosition(angle));
		}
	}

	/**
	 * Ends the render: hands the labels to the panel, which measures and places them.
	 */
	static void endRender(AxisImplementation axis)
	{
		axis.getView().updateLabelPanelContent(axis.getLabelDataContext(), axis.getLabelPositions());
		axis.renderLabels();
	}

	// endregion
}
