/*
 * Combines and removes one-argument delegates. combineCore and removeCore return a new action
 * whose invoke passes the same value to each entry of its delegate list, in order. When a removal
 * empties the list, removeCore returns null.
 */
package com.lorvotor.controls;

/**
 * An action that takes one argument. A combined instance runs every delegate in its list, in
 * order.
 */
public abstract class Action__1<T> extends FunctionDelegate
{
	public abstract void invoke(T value);

	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final Action__1<T> p1 = (Action__1<T>)del1;
		final Action__1<T> p2 = (Action__1<T>)del2;
		Action__1<T> ret = new Action__1<T>()
		{
			@Override
			public void invoke(T value)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					Action__1<T> han = (Action__1<T>)getDelegateList().get(i);
					// Every handler receives the same value object, so a change one handler makes
					// to it is seen by the handlers after it.
					han.invoke(value);
				}
			}
		};
		combineLists(ret, p1, p2);
		return ret;
	}

	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final Action__1<T> p1 = (Action__1<T>)del1;
		final Action__1<T> p2 = (Action__1<T>)del2;
		Action__1<T> ret = new Action__1<T>()
		{
			@Override
			public void invoke(T value)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					Action__1<T> han = (Action__1<T>)getDelegateList().get(i);
					han.invoke(value);
				}
			}
		};
		removeLists(ret, p1, p2);
		if (ret.getDelegateList().size() < 1)
		{
			// When nothing is left after the removal the result is null rather than an action with
			// no handlers.
			ret = null;
		}
		return ret;
	}
}
