package com.lorvotor.controls;

/**
 * A shape that draws a Geometry; the data is null until set.
 */
public class Path extends Shape
{
	private Geometry _data;

	public Geometry setData(Geometry value)
	{
		_data = value;
		return value;
	}

	public Geometry getData()
	{
		return _data;
	}
}
