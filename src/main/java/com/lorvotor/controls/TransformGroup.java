package com.lorvotor.controls;

/**
 * Transforms applied in the order of its children.
 */
public class TransformGroup extends Transform
{
	private final List__1<Transform> _children = new List__1<Transform>(new TypeInfo(Transform.class));

	public List__1<Transform> getChildren()
	{
		return _children;
	}
}
