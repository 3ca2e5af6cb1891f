/*
 * Typed list holding PathSegment items in drawing order.
 */
package com.lorvotor.controls;

public class PathSegmentCollection extends List__1<PathSegment>
{
	public PathSegmentCollection()
	{
		super(new TypeInfo(PathSegment.class));
	}
}
