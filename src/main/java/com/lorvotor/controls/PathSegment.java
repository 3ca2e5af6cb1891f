package com.lorvotor.controls;

/**
 * One piece of a PathFigure; it continues from where the previous segment, or the figure's start
 * point, ended.
 */
public abstract class PathSegment
{
	public abstract PathSegmentType getType();
}
