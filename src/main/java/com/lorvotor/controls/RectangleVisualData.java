/*
 * A record of what a Rectangle drew, under the type name "Rectangle". Its setters let
 * scaleByViewport rewrite the values in place. getPointsOverride and serializeOverride read
 * whatever is stored at the time of the call: pixels, or viewport fractions once the record has
 * been scaled.
 */
package com.lorvotor.controls;

/**
 * What a rectangle drew: its canvas position, size and corner radii.
 */
public class RectangleVisualData extends PrimitiveVisualData
{
	private double _x;
	private double _y;
	private double _width;
	private double _height;
	private double _radiusX;
	private double _radiusY;

	/**
	 * Reads the rectangle's current position, size, radii and appearance.
	 */
	public RectangleVisualData(String name, Rectangle rectangle)
	{
		super(name);
		// The doubles are copied, so later moves or resizes of the rectangle do not change this
		// record.
		setX(rectangle.getCanvasLeft());
		setY(rectangle.getCanvasTop());
		setWidth(rectangle.getWidth());
		setHeight(rectangle.getHeight());
		setRadiusX(rectangle.getRadiusX());
		setRadiusY(rectangle.getRadiusY());
		AppearanceHelper.getShapeAppearance(getAppearance(), rectangle);
	}

	@Override
	public String getType()
	{
		return "Rectangle";
	}

	public double setX(double value)
	{
		_x = value;
		return value;
	}

	public double getX()
	{
		return _x;
	}

	public double setY(double value)
	{
		_y = value;
		return value;
	}

	public double getY()
	{
		return _y;
	}

	public double setWidth(double value)
	{
		_width = value;
		return value;
	}

	public double getWidth()
	{
		return _width;
	}

	public double setHeight(double value)
	{
		_height = value;
		return value;
	}

	public double getHeight()
	{
		return _height;
	}

	public double setRadiusX(double value)
	{
		_radiusX = value;
		return value;
	}

	public double getRadiusX()
	{
		return _radiusX;
	}

	public double setRadiusY(double value)
	{
		_radiusY = value;
		return value;
	}

	public double getRadiusY()
	{
		return _radiusY;
	}

	@Override
	protected String serializeOverride()
	{
		// Fields come in a fixed order, each double in Java's default text form, such as 2.0 for
		// two.
		return "x: " + getX() + ", y: " + getY() + ", width: " + getWidth() + ", height: " + getHeight() +
			", radiusX: " + getRadiusX() + ", radiusY: " + getRadiusY();
	}

	/**
	 * Position becomes relative to the viewport's top left, and sizes and radii become fractions
	 * of its width and height.
	 */
	@Override
	public void scaleByViewport(Rect viewport)
	{
		super.scaleByViewport(viewport);
		// Example: a viewport with left 100 and width 200 turns x 150 into 0.25, and a width of 50
		// into 0.25 as well. A viewport of zero width or height gives infinite or NaN values.
		setX((getX() - viewport._left) / viewport._width);
		setY((getY() - viewport._top) / viewport._height);
		setWidth(getWidth() / viewport._width);
		setHeight(getHeight() / viewport._height);
		setRadiusX(getRadiusX() / viewport._width);
		setRadiusY(getRadiusY() / viewport._height);
	}

	/**
	 * Adds one list with the four corners, clockwise from the top left.
	 */
	@Override
	public void getPointsOverride(List__1<List__1<Point>> points, GetPointsSettings settings)
	{
		// The corners come from the stored values, so after scaleByViewport they are viewport
		// fractions. The corner radii play no part here.
		List__1<Point> corners = new List__1<Point>(new TypeInfo(Point.class));
		corners.add(new Point(getX(), getY()));
		corners.add(new Point(getX() + getWidth(), getY()));
		corners.add(new Point(getX() + getWidth(), getY() + getHeight()));
		corners.add(new Point(getX(), getY() + getHeight()));
		points.add(corners);
	}
}
