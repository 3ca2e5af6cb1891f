package com.lorvotor.controls;

/**
 * What a polygon drew: the points of its closed outline, in order.
 */
public class PolygonVisualData extends PolyLineVisualData
{
	public PolygonVisualData(String name, Polygon polygon)
	{
		super(name, polygon, polygon.getPoints());
	}

	@Override
	public String getType()
	{
		return "Polygon";
	}
}
