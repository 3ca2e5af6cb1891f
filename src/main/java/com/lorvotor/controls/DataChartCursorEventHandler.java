/*
 * Typed multicast delegate for chart cursor events, built like the other FunctionDelegate
 * subclasses. Combining or removing yields a new handler whose invoke runs each handler in its
 * delegate list in order.
 */
package com.lorvotor.controls;

abstract class DataChartCursorEventHandler extends FunctionDelegate
{
    public abstract void invoke(Object sender, ChartCursorEventArgs e);

    public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
    {
        // Passing a handler of another delegate type fails here with ClassCastException.
        DataChartCursorEventHandler p1 = (DataChartCursorEventHandler)del1;
        DataChartCursorEventHandler p2 = (DataChartCursorEventHandler)del2;

        DataChartCursorEventHandler ret = new DataChartCursorEventHandler()
        {
            public void invoke(Object sender, ChartCursorEventArgs e)
            {
                for (int i = 0; i < this.getDelegateList().size(); i++)
                {
                    // Handlers run one after another on the caller's thread, and an exception from
                    // one skips the rest.
                    DataChartCursorEventHandler han = (DataChartCursorEventHandler)this.getDelegateList().get(i);
                    han.invoke(sender, e);
                }
            }
        };

        combineLists(ret, p1, p2);

        return ret;
    }

    public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
    {
        DataChartCursorEventHandler p1 = (DataChartCursorEventHandler)del1;
        DataChartCursorEventHandler p2 = (DataChartCursorEventHandler)del2;

        // A new handler is built on every call, even when nothing ends up removed.
        DataChartCursorEventHandler ret = new DataChartCursorEventHandler()
        {
            public void invoke(Object sender, ChartCursorEventArgs e)
            {
                for (int i = 0; i < this.getDelegateList().size(); i++)
                {
                    DataChartCursorEventHandler han = (DataChartCursorEventHandler)this.getDelegateList().get(i);
                    han.invoke(sender, e);
                }
            }
        };

        removeLists(ret, p1, p2);

        // Returns null when the resulting delegate list is empty, meaning no handler remains.
        if (ret.getDelegateList().size() < 1)
        {
            ret = null;
        }

        return ret;
    }
}
