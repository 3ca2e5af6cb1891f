/*
 * Multicast event handlers: combineCore and removeCore each build a new handler, whose delegate
 * list is filled by combineLists or removeLists from the two given handlers. Invoking the result
 * calls every handler in that list, in order.
 */
package com.lorvotor.controls;

/**
 * Handles an event whose arguments are of type T. A combined instance runs every delegate in its
 * list, in order.
 */
public abstract class EventHandler__1<T> extends FunctionDelegate
{
	public abstract void invoke(Object sender, T e);

	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final EventHandler__1<T> p1 = (EventHandler__1<T>)del1;
		final EventHandler__1<T> p2 = (EventHandler__1<T>)del2;
		EventHandler__1<T> ret = new EventHandler__1<T>()
		{
			@Override
			public void invoke(Object sender, T e)
			{
				// The list is read on each pass through the loop, so the handlers called are those
				// it holds when invoke runs.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					EventHandler__1<T> han = (EventHandler__1<T>)getDelegateList().get(i);
					han.invoke(sender, e);
				}
			}
		};
		combineLists(ret, p1, p2);
		return ret;
	}

	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final EventHandler__1<T> p1 = (EventHandler__1<T>)del1;
		final EventHandler__1<T> p2 = (EventHandler__1<T>)del2;
		EventHandler__1<T> ret = new EventHandler__1<T>()
		{
			@Override
			public void invoke(Object sender, T e)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					EventHandler__1<T> han = (EventHandler__1<T>)getDelegateList().get(i);
					han.invoke(sender, e);
				}
			}
		};
		removeLists(ret, p1, p2);
		// When removal leaves no handlers, the result is null rather than a handler with an empty
		// list.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
