/*
 * Defines an abstract five-argument callback that can be chained. combineCore and removeCore each
 * create a fresh anonymous Action__5. Its invoke forwards the five arguments to every entry of
 * getDelegateList(). That list is set by combineLists or removeLists from the two inputs.
 * removeCore returns null instead of an empty chain.
 */
package com.lorvotor.controls;

/** 
The DA version of JAction&lt;T1,T2,T3,T4,T5&gt;
*/
abstract class Action__5<T1,T2,T3,T4,T5> extends FunctionDelegate
{
	public abstract void invoke(T1 value1, T2 value2, T3 value3, T4 value4, T5 value5);

	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		// A mismatched delegate type for either argument surfaces here as ClassCastException.
		final Action__5<T1,T2,T3,T4,T5> p1 = (Action__5<T1,T2,T3,T4,T5>)del1;
		final Action__5<T1,T2,T3,T4,T5> p2 = (Action__5<T1,T2,T3,T4,T5>)del2;
		Action__5<T1,T2,T3,T4,T5> ret = new Action__5<T1,T2,T3,T4,T5>()
		{
			@Override
			public void invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4, T5 arg5)
			{
				// Each entry is cast back to Action__5 before the call, and the loop bound is
				// checked again on every pass.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					Action__5<T1,T2,T3,T4,T5> han = (Action__5<T1,T2,T3,T4,T5>)getDelegateList().get(i);
					han.invoke(arg1, arg2, arg3, arg4, arg5);
				}
			}
		};
		combineLists(ret, p1, p2);
		return ret;
	}

	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final Action__5<T1,T2,T3,T4,T5> p1 = (Action__5<T1,T2,T3,T4,T5>)del1;
		final Action__5<T1,T2,T3,T4,T5> p2 = (Action__5<T1,T2,T3,T4,T5>)del2;
		Action__5<T1,T2,T3,T4,T5> ret = new Action__5<T1,T2,T3,T4,T5>()
		{
			@Override
			public void invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4, T5 arg5)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					Action__5<T1,T2,T3,T4,T5> han = (Action__5<T1,T2,T3,T4,T5>)getDelegateList().get(i);
					han.invoke(arg1, arg2, arg3, arg4, arg5);
				}
			}
		};
		// removeLists runs after the wrapper exists, so the emptiness test below sees the list it
		// produced.
		removeLists(ret, p1, p2);
		// For example, removing a single handler from a one-handler chain leaves size 0, and null
		// is returned.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
