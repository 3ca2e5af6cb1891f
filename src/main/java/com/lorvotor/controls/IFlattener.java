package com.lorvotor.controls;

/**
 * Reduces a run of points to the ones that matter at the given resolution, keeping the first.
 */
public interface IFlattener
{
	IList__1<Point> flatten(IList__1<Point> points, double resolution);
}
