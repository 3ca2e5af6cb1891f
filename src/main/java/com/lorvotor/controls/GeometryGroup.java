package com.lorvotor.controls;

/**
 * Several geometries drawn as one; starts with no children.
 */
public class GeometryGroup extends Geometry
{
	private final GeometryCollection _children = new GeometryCollection();

	public GeometryCollection getChildren()
	{
		return _children;
	}

	@Override
	public GeometryType getType()
	{
		return GeometryType.GROUP;
	}
}
