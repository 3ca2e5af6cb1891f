/*
 * Multicast delegate for the container size-changed event, carrying width and height. combineCore
 * and removeCore each return a new handler whose delegate list is filled by the base class. Its
 * invoke passes the same width and height to every listed handler in order, so a handler added
 * later sees the event after earlier ones. removeCore yields null when no handlers remain.
 */
package com.lorvotor.controls;

abstract class ContainerSizeChangedEventHandler extends FunctionDelegate
{
	public abstract void invoke(double width, double height);

	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		// Both inputs are cast, so a delegate of another handler type makes this throw
		// ClassCastException.
		ContainerSizeChangedEventHandler p1 = (ContainerSizeChangedEventHandler)del1;
		ContainerSizeChangedEventHandler p2 = (ContainerSizeChangedEventHandler)del2;
		ContainerSizeChangedEventHandler ret = new ContainerSizeChangedEventHandler()
		{
			@Override
			public void invoke(double width, double height)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					ContainerSizeChangedEventHandler han = (ContainerSizeChangedEventHandler)getDelegateList().get(i);
					han.invoke(width, height);
				}
			}
		};
		combineLists(ret, p1, p2);
		return ret;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		ContainerSizeChangedEventHandler p1 = (ContainerSizeChangedEventHandler)del1;
		ContainerSizeChangedEventHandler p2 = (ContainerSizeChangedEventHandler)del2;
		ContainerSizeChangedEventHandler ret = new ContainerSizeChangedEventHandler()
		{
			@Override
			public void invoke(double width, double height)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					ContainerSizeChangedEventHandler han = (ContainerSizeChangedEventHandler)getDelegateList().get(i);
					han.invoke(width, height);
				}
			}
		};
		removeLists(ret, p1, p2);
		// Null rather than an empty delegate when the result's delegate list is empty. Callers check for
		// null before invoking.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
