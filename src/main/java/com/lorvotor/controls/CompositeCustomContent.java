/*
 * Defines the child-management surface of composite custom content: each public method forwards to
 * a protected abstract Core method, so subclasses supply the storage and behaviour. Callers use
 * the public methods, and subclasses override only the Core methods. Index-based calls take a
 * position in the child order, with range checking left to the subclass.
 */
package com.lorvotor.controls;

abstract class CompositeCustomContent extends BaseCustomContent
{
	public void addChildContent(BaseCustomContent content)
	{
		addChildContentCore(content);
	}

	protected abstract void addChildContentCore(BaseCustomContent content);

	public void removeChildContent(BaseCustomContent content)
	{
		removeChildContentCore(content);
	}

	protected abstract void removeChildContentCore(BaseCustomContent child);

	public void removeChildContentAtIndex(int index)
	{
		removeChildContentAtIndexCore(index);
	}

	protected abstract void removeChildContentAtIndexCore(int index);

	public void insertChildContentAtIndex(BaseCustomContent content, int index)
	{
		insertChildContentAtIndexCore(content, index);
	}

	protected abstract void insertChildContentAtIndexCore(BaseCustomContent content, int index);

	public BaseCustomContent getChildContentAtIndex(int index)
	{
		return getChildContentAtIndexCore(index);
	}

	protected abstract BaseCustomContent getChildContentAtIndexCore(int index);

	public int getChildContentCount()
	{
		return getChildContentCountCore();
	}

	protected abstract int getChildContentCountCore();
}
