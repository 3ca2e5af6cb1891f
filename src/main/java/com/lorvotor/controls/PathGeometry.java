package com.lorvotor.controls;

/**
 * A geometry made of figures; starts with an empty figure collection.
 */
public class PathGeometry extends Geometry
{
	private PathFigureCollection _figures = new PathFigureCollection();

	public PathFigureCollection setFigures(PathFigureCollection value)
	{
		_figures = value;
		return value;
	}

	public PathFigureCollection getFigures()
	{
		return _figures;
	}

	@Override
	public GeometryType getType()
	{
		return GeometryType.PATH;
	}
}
