/*
 * Combines and removes no-argument delegates. combineCore and removeCore return a new action whose
 * invoke walks its delegate list in order, calling each entry. When a removal leaves that list
 * empty, removeCore returns null instead.
 */
package com.lorvotor.controls;

/**
 * An action that takes no arguments. A combined instance runs every delegate in its list, in
 * order.
 */
public abstract class Action extends FunctionDelegate
{
	public abstract void invoke();

	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final Action p1 = (Action)del1;
		final Action p2 = (Action)del2;
		Action ret = new Action()
		{
			@Override
			public void invoke()
			{
				// The list size is read again on each pass, so an entry added or removed during a
				// call changes how far the loop goes.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					Action han = (Action)getDelegateList().get(i);
					han.invoke();
				}
			}
		};
		combineLists(ret, p1, p2);
		return ret;
	}

	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final Action p1 = (Action)del1;
		final Action p2 = (Action)del2;
		Action ret = new Action()
		{
			@Override
			public void invoke()
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					Action han = (Action)getDelegateList().get(i);
					han.invoke();
				}
			}
		};
		removeLists(ret, p1, p2);
		// An empty result becomes null, so a caller holding the combined action learns that no
		// handler is left.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
