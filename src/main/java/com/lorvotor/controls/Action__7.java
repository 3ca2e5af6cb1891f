/*
 * Defines an abstract seven-argument callback that can be chained. combineCore and removeCore each
 * create a fresh anonymous Action__7 whose invoke walks its getDelegateList() from index 0 upward
 * and passes the seven arguments to each entry. combineLists or removeLists sets that list from
 * the two inputs. When removal leaves no entries, removeCore returns null.
 */
package com.lorvotor.controls;

/** 
The DA version of JAction&lt;T1,T2,T3,T4,T5,T6,T7&gt;
*/
abstract class Action__7<T1,T2,T3,T4,T5,T6,T7> extends FunctionDelegate
{
	public abstract void invoke(T1 value1, T2 value2, T3 value3, T4 value4, T5 value5, T6 value6, T7 value7);

	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		// The unchecked casts throw ClassCastException when an argument is not an Action__7.
		final Action__7<T1,T2,T3,T4,T5,T6,T7> p1 = (Action__7<T1,T2,T3,T4,T5,T6,T7>)del1;
		final Action__7<T1,T2,T3,T4,T5,T6,T7> p2 = (Action__7<T1,T2,T3,T4,T5,T6,T7>)del2;
		Action__7<T1,T2,T3,T4,T5,T6,T7> ret = new Action__7<T1,T2,T3,T4,T5,T6,T7>()
		{
			@Override
			public void invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4, T5 arg5, T6 arg6, T7 arg7)
			{
				// The handler count is read again on each loop pass; every handler receives the
				// same seven argument values.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					Action__7<T1,T2,T3,T4,T5,T6,T7> han = (Action__7<T1,T2,T3,T4,T5,T6,T7>)getDelegateList().get(i);
					han.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7);
				}
			}
		};
		// The inputs p1 and p2 are passed through as they are; the wrapper only reads the list
		// that combineLists leaves on it.
		combineLists(ret, p1, p2);
		return ret;
	}

	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final Action__7<T1,T2,T3,T4,T5,T6,T7> p1 = (Action__7<T1,T2,T3,T4,T5,T6,T7>)del1;
		final Action__7<T1,T2,T3,T4,T5,T6,T7> p2 = (Action__7<T1,T2,T3,T4,T5,T6,T7>)del2;
		Action__7<T1,T2,T3,T4,T5,T6,T7> ret = new Action__7<T1,T2,T3,T4,T5,T6,T7>()
		{
			@Override
			public void invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4, T5 arg5, T6 arg6, T7 arg7)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					Action__7<T1,T2,T3,T4,T5,T6,T7> han = (Action__7<T1,T2,T3,T4,T5,T6,T7>)getDelegateList().get(i);
					han.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7);
				}
			}
		};
		removeLists(ret, p1, p2);
		// Callers must handle null here, because removing every handler yields no object instead
		// of an empty chain.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
