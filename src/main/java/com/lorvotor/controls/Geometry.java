package com.lorvotor.controls;

/**
 * Base of the shapes a Path draws.
 */
public abstract class Geometry
{
	public abstract GeometryType getType();
}
