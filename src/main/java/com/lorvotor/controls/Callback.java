/*
 * Builds merged and reduced multicast callbacks: combineCore and removeCore each make a new
 * Callback whose delegate list, filled by combineLists or removeLists, is run entry by entry
 * whenever it is invoked.
 */
package com.lorvotor.controls;

/**
 * A callback that takes no arguments. A combined instance runs every delegate in its list, in
 * order.
 */
public abstract class Callback extends FunctionDelegate
{
	public abstract void invoke();

	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final Callback p1 = (Callback)del1;
		final Callback p2 = (Callback)del2;
		Callback ret = new Callback()
		{
			@Override
			public void invoke()
			{
				// The list is read at call time, so invoke runs whatever entries the combine or
				// remove step left.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					Callback han = (Callback)getDelegateList().get(i);
					han.invoke();
				}
			}
		};
		combineLists(ret, p1, p2);
		return ret;
	}

	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final Callback p1 = (Callback)del1;
		final Callback p2 = (Callback)del2;
		Callback ret = new Callback()
		{
			@Override
			public void invoke()
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					Callback han = (Callback)getDelegateList().get(i);
					han.invoke();
				}
			}
		};
		removeLists(ret, p1, p2);
		// An empty result becomes null, so removing the last delegate leaves no callback.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
