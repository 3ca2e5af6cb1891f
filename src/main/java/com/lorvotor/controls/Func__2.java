/*
 * Multicast wrapper for one-argument functions. The same arg1 is passed to every delegate in the
 * result's list in order, and only the last result is returned. combineCore merges the lists of
 * the two delegates, and removeCore subtracts one from the other and returns null when nothing
 * remains.
 */
package com.lorvotor.controls;

abstract class Func__2<T1, TResult> extends FunctionDelegate
{
    public abstract TResult invoke(T1 arg1);

    public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
    {
        // A delegate of another arity throws ClassCastException at these casts.
        Func__2<T1, TResult> first = (Func__2<T1, TResult>)del1;
        Func__2<T1, TResult> second = (Func__2<T1, TResult>)del2;
        Func__2<T1, TResult> ret = new Func__2<T1, TResult>()
        {
            @Override
            public TResult invoke(T1 arg1)
            {
                // Results from earlier delegates are discarded, and an empty list gives null.
                TResult last = null;
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    Func__2<T1, TResult> han = (Func__2<T1, TResult>)getDelegateList().get(i);
                    last = han.invoke(arg1);
                }

                return last;
            }
        };
        combineLists(ret, first, second);
        return ret;
    }

    public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
    {
        Func__2<T1, TResult> first = (Func__2<T1, TResult>)del1;
        Func__2<T1, TResult> second = (Func__2<T1, TResult>)del2;
        Func__2<T1, TResult> ret = new Func__2<T1, TResult>()
        {
            @Override
            public TResult invoke(T1 arg1)
            {
                TResult last = null;
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    Func__2<T1, TResult> han = (Func__2<T1, TResult>)getDelegateList().get(i);
                    last = han.invoke(arg1);
                }

                return last;
            }
        };
        removeLists(ret, first, second);
        // A null result means no delegates were left once removeLists finished.
        if (ret.getDelegateList().size() < 1)
        {
            ret = null;
        }

        return ret;
    }
}
