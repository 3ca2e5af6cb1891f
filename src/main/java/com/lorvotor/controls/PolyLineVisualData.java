package com.lorvotor.controls;

/**
 * What a polyline drew: its points, in order.
 */
public class PolyLineVisualData extends PrimitiveVisualData
{
	private List__1<Point> _points;

	public PolyLineVisualData(String name, Polyline polyline)
	{
		this(name, polyline, polyline.getPoints());
	}

	/**
	 * Copies the point list and reads the shape's appearance; the points themselves are shared
	 * until scaled.
	 */
	protected PolyLineVisualData(String name, Shape shape, PointCollection points)
	{
		super(name);
		setPoints(new List__1<Point>(new TypeInfo(Point.class), points));
		AppearanceHelper.getShapeAppearance(getAppearance(), shape);
	}

	@Override
	public String getType()
	{
		return "Polyline";
	}

	public List__1<Point> setPoints(List__1<Point> value)
	{
		_points = value;
		return value;
	}

	public List__1<Point> getPoints()
	{
		return _points;
	}

	@Override
	protected String serializeOverride()
	{
		return "points: " + GeometryData.serializePoints(getPoints());
	}

	@Override
	public void scaleByViewport(Rect viewport)
	{
		super.scaleByViewport(viewport);
		GeometryData.scalePoints(getPoints(), viewport);
	}

	/**
	 * Adds one list with a copy of every point.
	 */
	@Override
	public void getPointsOverride(List__1<List__1<Point>> points, GetPointsSettings settings)
	{
		List__1<Point> current = new List__1<Point>(new TypeInfo(Point.class));
		GeometryData.addCopies(getPoints(), current);
		points.add(current);
	}
}
