package com.lorvotor.controls;

/**
 * Builds the visual data that describes how a shape was drawn.
 */
public class AppearanceHelper
{
	/**
	 * One PathGeometryData per path geometry, in drawing order; a group adds its children's data
	 * in turn. Lines, rectangles and a path with no geometry have no geometry data and add nothing.
	 */
	public static List__1<GeometryData> fromGeometry(Geometry geometry)
	{
		List__1<GeometryData> ret = new List__1<GeometryData>(new TypeInfo(GeometryData.class));
		if (geometry != null)
			addGeometry(ret, geometry);
		return ret;
	}

	private static void addGeometry(List__1<GeometryData> ret, Geometry geometry)
	{
		switch (geometry.getType())
		{
		case GROUP:
			GeometryCollection children = ((GeometryGroup)geometry).getChildren();
			for (int i = 0; i < children.getCount(); i++)
			{
				addGeometry(ret, children.inner[i]);
			}
			break;
		case PATH:
			PathFigureCollection figures = ((PathGeometry)geometry).getFigures();
			PathGeometryData data = new PathGeometryData();
			for (int i = 0; i < figures.getCount(); i++)
			{
				data.getFigures().add(new PathFigureData(figures.inner[i]));
			}
			ret.add(data);
			break;
		default:
			break;
		}
	}

	/**
	 * Copies the shape's stroke and fill colors (null when the shape has no such brush or the
	 * brush no color, as gradients have), stroke thickness, dashes, visibility and opacity into
	 * appearance. The extended brush data is left unset.
	 */
	public static void getShapeAppearance(PrimitiveAppearanceData appearance, Shape shape)
	{
		appearance.setStroke(shape.getStroke() != null ? shape.getStroke().getColor() : null);
		appearance.setFill(shape.getFill() != null ? shape.getFill().getColor() : null);
		appearance.setStrokeThickness(shape.getStrokeThickness());
		appearance.setDashArray(shape.getStrokeDashArray());
		appearance.setDashCap(shape.getStrokeDashCap());
		appearance.setVisibility(shape.getVisibility() == Visibility.VISIBLE);
		appearance.setOpacity(shape.getOpacity());
	}

	/**
	 * Writes the channels as 0..255 numbers: "{ a: 255, r: 0, g: 0, b: 255 }".
	 */
	public static String serializeColor(Color color)
	{
		return "{ a: " + (0xFF & color.getA()) + ", r: " + (0xFF & color.getR()) + ", g: " + (0xFF & color.getG()) + ", b: " + (0xFF & color.getB()) + " }";
	}
}
