/*
 * Defines an abstract six-argument callback that can be chained. combineCore builds a new
 * anonymous Action__6 and lets combineLists fill its list from the two inputs. removeCore builds
 * one the same way through removeLists and drops it to null if the list is empty. Calling invoke
 * on either result runs each listed handler once, in order.
 */
package com.lorvotor.controls;

/** 
The DA version of JAction&lt;T1,T2,T3,T4,T5,T6&gt;
*/
abstract class Action__6<T1,T2,T3,T4,T5,T6> extends FunctionDelegate
{
	public abstract void invoke(T1 value1, T2 value2, T3 value3, T4 value4, T5 value5, T6 value6);

	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		// Either cast throws ClassCastException if the argument holds a different delegate type.
		final Action__6<T1,T2,T3,T4,T5,T6> p1 = (Action__6<T1,T2,T3,T4,T5,T6>)del1;
		final Action__6<T1,T2,T3,T4,T5,T6> p2 = (Action__6<T1,T2,T3,T4,T5,T6>)del2;
		Action__6<T1,T2,T3,T4,T5,T6> ret = new Action__6<T1,T2,T3,T4,T5,T6>()
		{
			@Override
			public void invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4, T5 arg5, T6 arg6)
			{
				// All six arguments go to each handler as given; with no handlers nothing runs.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					Action__6<T1,T2,T3,T4,T5,T6> han = (Action__6<T1,T2,T3,T4,T5,T6>)getDelegateList().get(i);
					han.invoke(arg1, arg2, arg3, arg4, arg5, arg6);
				}
			}
		};
		// The returned wrapper has no behaviour of its own; what it calls is decided entirely by
		// the list combineLists leaves on it.
		combineLists(ret, p1, p2);
		return ret;
	}

	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final Action__6<T1,T2,T3,T4,T5,T6> p1 = (Action__6<T1,T2,T3,T4,T5,T6>)del1;
		final Action__6<T1,T2,T3,T4,T5,T6> p2 = (Action__6<T1,T2,T3,T4,T5,T6>)del2;
		Action__6<T1,T2,T3,T4,T5,T6> ret = new Action__6<T1,T2,T3,T4,T5,T6>()
		{
			@Override
			public void invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4, T5 arg5, T6 arg6)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					Action__6<T1,T2,T3,T4,T5,T6> han = (Action__6<T1,T2,T3,T4,T5,T6>)getDelegateList().get(i);
					han.invoke(arg1, arg2, arg3, arg4, arg5, arg6);
				}
			}
		};
		removeLists(ret, p1, p2);
		// A size below 1 means nothing is left to call, and null stands for that state.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
