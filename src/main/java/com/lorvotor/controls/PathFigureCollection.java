/*
 * Typed list of PathFigure items, such as a PathGeometry's figures.
 */
package com.lorvotor.controls;

public class PathFigureCollection extends List__1<PathFigure>
{
	public PathFigureCollection()
	{
		super(new TypeInfo(PathFigure.class));
	}
}
