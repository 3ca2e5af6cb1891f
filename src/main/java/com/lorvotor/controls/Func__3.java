/*
 * Multicast wrapper for two-argument functions. Each invoke passes arg1 and arg2 unchanged to
 * every delegate in the result's list, in list order, and returns only the last return value.
 * combineCore joins the lists of two delegates, while removeCore takes the second's delegates out
 * of the first and turns an empty outcome into null.
 */
package com.lorvotor.controls;

abstract class Func__3<T1, T2, TResult> extends FunctionDelegate
{
    public abstract TResult invoke(T1 arg1, T2 arg2);

    public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
    {
        // Both arguments must be Func__3 instances, or these casts throw ClassCastException.
        Func__3<T1, T2, TResult> first = (Func__3<T1, T2, TResult>)del1;
        Func__3<T1, T2, TResult> second = (Func__3<T1, T2, TResult>)del2;
        Func__3<T1, T2, TResult> ret = new Func__3<T1, T2, TResult>()
        {
            @Override
            public TResult invoke(T1 arg1, T2 arg2)
            {
                // If the list is empty, no delegate runs and null is returned.
                TResult last = null;
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    Func__3<T1, T2, TResult> han = (Func__3<T1, T2, TResult>)getDelegateList().get(i);
                    last = han.invoke(arg1, arg2);
                }

                return last;
            }
        };
        combineLists(ret, first, second);
        return ret;
    }

    public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
    {
        Func__3<T1, T2, TResult> first = (Func__3<T1, T2, TResult>)del1;
        Func__3<T1, T2, TResult> second = (Func__3<T1, T2, TResult>)del2;
        Func__3<T1, T2, TResult> ret = new Func__3<T1, T2, TResult>()
        {
            @Override
            public TResult invoke(T1 arg1, T2 arg2)
            {
                TResult last = null;
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    Func__3<T1, T2, TResult> han = (Func__3<T1, T2, TResult>)getDelegateList().get(i);
                    last = han.invoke(arg1, arg2);
                }

                return last;
            }
        };
        removeLists(ret, first, second);
        // After removeLists, an empty delegate list on the result makes this return null instead of an
        // empty delegate.
        if (ret.getDelegateList().size() < 1)
        {
            ret = null;
        }

        return ret;
    }
}
