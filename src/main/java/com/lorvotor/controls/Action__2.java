/*
 * Declares an abstract two-argument callback that can be merged with, or subtracted from, another
 * of its kind. combineCore and removeCore each build a new anonymous instance. Its invoke runs
 * every delegate in its getDelegateList(), in list order. combineLists or removeLists decides that
 * list from the two inputs, and removeCore returns null when nothing remains.
 */
package com.lorvotor.controls;

/** 
The DA version of JAction&lt;T1,T2&gt;
*/
abstract class Action__2<T1,T2> extends FunctionDelegate
{
	public abstract void invoke(T1 value1, T2 value2);

	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		// Both casts throw ClassCastException if either argument is a different delegate type.
		final Action__2<T1,T2> p1 = (Action__2<T1,T2>)del1;
		final Action__2<T1,T2> p2 = (Action__2<T1,T2>)del2;
		Action__2<T1,T2> ret = new Action__2<T1,T2>()
		{
			@Override
			public void invoke(T1 arg1, T2 arg2)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					Action__2<T1,T2> han = (Action__2<T1,T2>)getDelegateList().get(i);
					han.invoke(arg1, arg2);
				}
			}
		};
		combineLists(ret, p1, p2);
		return ret;
	}

	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final Action__2<T1,T2> p1 = (Action__2<T1,T2>)del1;
		final Action__2<T1,T2> p2 = (Action__2<T1,T2>)del2;
		Action__2<T1,T2> ret = new Action__2<T1,T2>()
		{
			@Override
			public void invoke(T1 arg1, T2 arg2)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					Action__2<T1,T2> han = (Action__2<T1,T2>)getDelegateList().get(i);
					han.invoke(arg1, arg2);
				}
			}
		};
		removeLists(ret, p1, p2);
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
