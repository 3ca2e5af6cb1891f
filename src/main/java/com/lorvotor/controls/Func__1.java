/*
 * Multicast wrapper for zero-argument functions. combineCore and removeCore each build an
 * anonymous delegate whose invoke calls every delegate in its list in order and returns the last
 * result. combineLists or removeLists fill that list.
 */
package com.lorvotor.controls;

abstract class Func__1<TResult> extends FunctionDelegate
{
    public abstract TResult invoke();

    public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
    {
        // Both arguments must be Func__1 instances; any other delegate type throws
        // ClassCastException here.
        Func__1<TResult> first = (Func__1<TResult>)del1;
        Func__1<TResult> second = (Func__1<TResult>)del2;
        Func__1<TResult> ret = new Func__1<TResult>()
        {
            @Override
            public TResult invoke()
            {
                // last starts as null, so invoke on an empty delegate list returns null.
                TResult last = null;
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    Func__1<TResult> han = (Func__1<TResult>)getDelegateList().get(i);
                    last = han.invoke();
                }

                return last;
            }
        };
        // The list is read again on each invoke, so invoke sees whatever combineLists leaves in
        // ret's list.
        combineLists(ret, first, second);
        return ret;
    }

    public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
    {
        Func__1<TResult> first = (Func__1<TResult>)del1;
        Func__1<TResult> second = (Func__1<TResult>)del2;
        Func__1<TResult> ret = new Func__1<TResult>()
        {
            @Override
            public TResult invoke()
            {
                TResult last = null;
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    Func__1<TResult> han = (Func__1<TResult>)getDelegateList().get(i);
                    last = han.invoke();
                }

                return last;
            }
        };
        removeLists(ret, first, second);
        // Returns null when the result's delegate list is empty, which is checked after removeLists has
        // run.
        if (ret.getDelegateList().size() < 1)
        {
            ret = null;
        }

        return ret;
    }
}
