package com.lorvotor.controls;

/**
 * One geometry of a path's data. Also holds the point helpers the visual data classes share.
 */
public abstract class GeometryData implements IVisualData
{
	/**
	 * Gets the type of the geometry.
	 */
	public abstract String getType();

	/**
	 * Writes a brace-wrapped object with the type first, followed by the subclass's fields.
	 */
	@Override
	public String serialize()
	{
		IGStringBuilder sb = new IGStringBuilder();
		sb.appendLine("{");
		sb.appendLine("type: '" + getType() + "', ");
		sb.appendLine(serializeOverride());
		sb.appendLine("}");
		return sb.toString();
	}

	/**
	 * The default contributes an empty line, leaving only the type.
	 */
	protected String serializeOverride()
	{
		return "";
	}

	/**
	 * Maps the geometry into viewport-relative units.
	 */
	public abstract void scaleByViewport(Rect viewport);

	/**
	 * Adds the geometry's points to points, one list per figure.
	 */
	public abstract void getPointsOverride(List__1<List__1<Point>> points, GetPointsSettings settings);

	/**
	 * Returns a new point in viewport-relative units: with left 100 and width 200, x 300 becomes
	 * 1. A zero width or height gives an infinite or NaN coordinate.
	 */
	static Point scalePoint(Point point, Rect viewport)
	{
		return new Point((point.getX() - viewport._left) / viewport._width, (point.getY() - viewport._top) / viewport._height);
	}

	/**
	 * Replaces each point of the list with its viewport-relative copy.
	 */
	static void scalePoints(List__1<Point> points, Rect viewport)
	{
		for (int i = 0; i < points.getCount(); i++)
		{
			points.inner[i] = scalePoint(points.inner[i], viewport);
		}
	}

	/**
	 * Adds a copy of each source point to target, in order.
	 */
	static void addCopies(List__1<Point> source, List__1<Point> target)
	{
		for (int i = 0; i < source.getCount(); i++)
		{
			target.add(new Point(source.inner[i].getX(), source.inner[i].getY()));
		}
	}

	static String serializePoint(Point point)
	{
		return "{ x: " + point.getX() + ", y: " + point.getY() + "}";
	}

	/**
	 * Writes the points as an array of { x, y } objects.
	 */
	static String serializePoints(List__1<Point> points)
	{
		IGStringBuilder sb = new IGStringBuilder();
		sb.append("[");
		for (int i = 0; i < points.getCount(); i++)
		{
			if (i != 0)
			{
				sb.append(", ");
			}
			sb.append(serializePoint(points.inner[i]));
		}
		sb.append("]");
		return sb.toString();
	}
}
