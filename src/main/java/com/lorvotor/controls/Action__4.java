/*
 * Defines an abstract four-argument callback that can be chained. combineCore wraps the merged
 * delegate list from combineLists in a new anonymous instance whose invoke fans one call out to
 * each entry. removeCore does the same after removeLists and yields null once no entries are left.
 */
package com.lorvotor.controls;

/** 
The DA version of JAction&lt;T1,T2,T3,T4&gt;
*/
abstract class Action__4<T1,T2,T3,T4> extends FunctionDelegate
{
	public abstract void invoke(T1 value1, T2 value2, T3 value3, T4 value4);

	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		// The casts fail with ClassCastException when either input is not an Action__4.
		final Action__4<T1,T2,T3,T4> p1 = (Action__4<T1,T2,T3,T4>)del1;
		final Action__4<T1,T2,T3,T4> p2 = (Action__4<T1,T2,T3,T4>)del2;
		Action__4<T1,T2,T3,T4> ret = new Action__4<T1,T2,T3,T4>()
		{
			@Override
			public void invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4)
			{
				// Handlers run in list order and return nothing, so no value flows from one
				// handler to the next.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					Action__4<T1,T2,T3,T4> han = (Action__4<T1,T2,T3,T4>)getDelegateList().get(i);
					han.invoke(arg1, arg2, arg3, arg4);
				}
			}
		};
		combineLists(ret, p1, p2);
		return ret;
	}

	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final Action__4<T1,T2,T3,T4> p1 = (Action__4<T1,T2,T3,T4>)del1;
		final Action__4<T1,T2,T3,T4> p2 = (Action__4<T1,T2,T3,T4>)del2;
		Action__4<T1,T2,T3,T4> ret = new Action__4<T1,T2,T3,T4>()
		{
			@Override
			public void invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					Action__4<T1,T2,T3,T4> han = (Action__4<T1,T2,T3,T4>)getDelegateList().get(i);
					han.invoke(arg1, arg2, arg3, arg4);
				}
			}
		};
		removeLists(ret, p1, p2);
		// An empty list is turned into null, so removing the last handler leaves the caller with
		// no delegate object at all.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
