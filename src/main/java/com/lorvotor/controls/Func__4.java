/*
 * Multicast wrapper for three-argument functions. Its combined and reduced delegates hold an
 * ordered delegate list. Each invoke forwards arg1, arg2 and arg3 to every delegate in that list
 * in turn, keeping only the final result. combineCore concatenates the lists of two delegates, and
 * removeCore strips the second's delegates from the first and yields null when the list ends up
 * empty.
 */
package com.lorvotor.controls;

abstract class Func__4<T1, T2, T3, TResult> extends FunctionDelegate
{
    public abstract TResult invoke(T1 arg1, T2 arg2, T3 arg3);

    public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
    {
        // The casts require two Func__4 delegates; a delegate of another arity throws
        // ClassCastException.
        Func__4<T1, T2, T3, TResult> first = (Func__4<T1, T2, T3, TResult>)del1;
        Func__4<T1, T2, T3, TResult> second = (Func__4<T1, T2, T3, TResult>)del2;
        Func__4<T1, T2, T3, TResult> ret = new Func__4<T1, T2, T3, TResult>()
        {
            @Override
            public TResult invoke(T1 arg1, T2 arg2, T3 arg3)
            {
                // Side effects of every delegate still happen, but only the last one's value is
                // returned, or null for an empty list.
                TResult last = null;
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    Func__4<T1, T2, T3, TResult> han = (Func__4<T1, T2, T3, TResult>)getDelegateList().get(i);
                    last = han.invoke(arg1, arg2, arg3);
                }

                return last;
            }
        };
        combineLists(ret, first, second);
        return ret;
    }

    public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
    {
        Func__4<T1, T2, T3, TResult> first = (Func__4<T1, T2, T3, TResult>)del1;
        Func__4<T1, T2, T3, TResult> second = (Func__4<T1, T2, T3, TResult>)del2;
        Func__4<T1, T2, T3, TResult> ret = new Func__4<T1, T2, T3, TResult>()
        {
            @Override
            public TResult invoke(T1 arg1, T2 arg2, T3 arg3)
            {
                TResult last = null;
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    Func__4<T1, T2, T3, TResult> han = (Func__4<T1, T2, T3, TResult>)getDelegateList().get(i);
                    last = han.invoke(arg1, arg2, arg3);
                }

                return last;
            }
        };
        removeLists(ret, first, second);
        // Null is returned when the result holds no delegates after removeLists, so callers must handle
        // a null result.
        if (ret.getDelegateList().size() < 1)
        {
            ret = null;
        }

        return ret;
    }
}
