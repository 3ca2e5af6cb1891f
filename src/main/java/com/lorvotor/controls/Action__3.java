/*
 * Defines an abstract three-argument callback. combineCore and removeCore each return a new
 * anonymous instance that forwards one call to every delegate in its own getDelegateList(), in
 * list order.
 */
package com.lorvotor.controls;

/** 
The DA version of JAction&lt;T1,T2,T3&gt;
*/
abstract class Action__3<T1,T2,T3> extends FunctionDelegate
{
	public abstract void invoke(T1 value1, T2 value2, T3 value3);

	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final Action__3<T1,T2,T3> p1 = (Action__3<T1,T2,T3>)del1;
		final Action__3<T1,T2,T3> p2 = (Action__3<T1,T2,T3>)del2;
		Action__3<T1,T2,T3> ret = new Action__3<T1,T2,T3>()
		{
			@Override
			public void invoke(T1 arg1, T2 arg2, T3 arg3)
			{
				// The size is read again on each pass, and every handler gets the same three
				// arguments unchanged; an empty list makes invoke do nothing.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					Action__3<T1,T2,T3> han = (Action__3<T1,T2,T3>)getDelegateList().get(i);
					han.invoke(arg1, arg2, arg3);
				}
			}
		};
		combineLists(ret, p1, p2);
		return ret;
	}

	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final Action__3<T1,T2,T3> p1 = (Action__3<T1,T2,T3>)del1;
		final Action__3<T1,T2,T3> p2 = (Action__3<T1,T2,T3>)del2;
		Action__3<T1,T2,T3> ret = new Action__3<T1,T2,T3>()
		{
			@Override
			public void invoke(T1 arg1, T2 arg2, T3 arg3)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					Action__3<T1,T2,T3> han = (Action__3<T1,T2,T3>)getDelegateList().get(i);
					han.invoke(arg1, arg2, arg3);
				}
			}
		};
		removeLists(ret, p1, p2);
		// An empty result after removeLists comes back as null, not as an instance with no
		// handlers, so callers must check for null.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
