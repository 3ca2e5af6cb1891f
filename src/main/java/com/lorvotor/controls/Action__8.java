/*
 * Defines an abstract eight-argument callback that can be chained. combineCore creates an
 * anonymous Action__8 whose list comes from combineLists. removeCore creates one whose list comes
 * from removeLists, and it returns null when that list ends up empty. In both cases invoke runs
 * every listed handler in order with the same eight arguments.
 */
package com.lorvotor.controls;

/** 
The DA version of JAction&lt;T1,T2,T3,T4,T5,T6,T7,T8&gt;
*/
abstract class Action__8<T1,T2,T3,T4,T5,T6,T7,T8> extends FunctionDelegate
{
	public abstract void invoke(T1 value1, T2 value2, T3 value3, T4 value4, T5 value5, T6 value6, T7 value7, T8 value8);

	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		// If either input is of another delegate type, the cast throws ClassCastException before
		// any wrapper is built.
		final Action__8<T1,T2,T3,T4,T5,T6,T7,T8> p1 = (Action__8<T1,T2,T3,T4,T5,T6,T7,T8>)del1;
		final Action__8<T1,T2,T3,T4,T5,T6,T7,T8> p2 = (Action__8<T1,T2,T3,T4,T5,T6,T7,T8>)del2;
		Action__8<T1,T2,T3,T4,T5,T6,T7,T8> ret = new Action__8<T1,T2,T3,T4,T5,T6,T7,T8>()
		{
			@Override
			public void invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4, T5 arg5, T6 arg6, T7 arg7, T8 arg8)
			{
				// Indexed iteration keeps list order, and an empty list means invoke returns
				// without calling anything.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					Action__8<T1,T2,T3,T4,T5,T6,T7,T8> han = (Action__8<T1,T2,T3,T4,T5,T6,T7,T8>)getDelegateList().get(i);
					han.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
				}
			}
		};
		// The new wrapper, not p1 or p2, receives the merged list, and it is what gets returned.
		combineLists(ret, p1, p2);
		return ret;
	}

	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final Action__8<T1,T2,T3,T4,T5,T6,T7,T8> p1 = (Action__8<T1,T2,T3,T4,T5,T6,T7,T8>)del1;
		final Action__8<T1,T2,T3,T4,T5,T6,T7,T8> p2 = (Action__8<T1,T2,T3,T4,T5,T6,T7,T8>)del2;
		Action__8<T1,T2,T3,T4,T5,T6,T7,T8> ret = new Action__8<T1,T2,T3,T4,T5,T6,T7,T8>()
		{
			@Override
			public void invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4, T5 arg5, T6 arg6, T7 arg7, T8 arg8)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					Action__8<T1,T2,T3,T4,T5,T6,T7,T8> han = (Action__8<T1,T2,T3,T4,T5,T6,T7,T8>)getDelegateList().get(i);
					han.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
				}
			}
		};
		removeLists(ret, p1, p2);
		// For example, removing a chain's only remaining handler gives size 0, so null is returned
		// in place of a wrapper that would do nothing.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
