/*
 * Typed multicast delegate for axis range change events. combineCore and removeCore each build a
 * new anonymous handler and let combineLists or removeLists set its delegate list from the two
 * inputs. That handler's invoke calls every listed handler in list order with the same sender and
 * args.
 */
package com.lorvotor.controls;

abstract class DataChartAxisRangeChangedEventHandler extends FunctionDelegate
{
    public abstract void invoke(Object sender, ChartAxisRangeChangedEventArgs e);

    public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
    {
        // Both inputs must be of this handler type, or the casts throw ClassCastException.
        DataChartAxisRangeChangedEventHandler p1 = (DataChartAxisRangeChangedEventHandler)del1;
        DataChartAxisRangeChangedEventHandler p2 = (DataChartAxisRangeChangedEventHandler)del2;

        DataChartAxisRangeChangedEventHandler ret = new DataChartAxisRangeChangedEventHandler()
        {
            public void invoke(Object sender, ChartAxisRangeChangedEventArgs e)
            {
                // An exception from one handler stops the loop, so the handlers after it in the
                // list are not called.
                for (int i = 0; i < this.getDelegateList().size(); i++)
                {
                    DataChartAxisRangeChangedEventHandler han = (DataChartAxisRangeChangedEventHandler)this.getDelegateList().get(i);
                    han.invoke(sender, e);
                }
            }
        };

        combineLists(ret, p1, p2);

        return ret;
    }

    public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
    {
        DataChartAxisRangeChangedEventHandler p1 = (DataChartAxisRangeChangedEventHandler)del1;
        DataChartAxisRangeChangedEventHandler p2 = (DataChartAxisRangeChangedEventHandler)del2;

        DataChartAxisRangeChangedEventHandler ret = new DataChartAxisRangeChangedEventHandler()
        {
            public void invoke(Object sender, ChartAxisRangeChangedEventArgs e)
            {
                // Same dispatch loop as the combined handler; only the list contents differ.
                for (int i = 0; i < this.getDelegateList().size(); i++)
                {
                    DataChartAxisRangeChangedEventHandler han = (DataChartAxisRangeChangedEventHandler)this.getDelegateList().get(i);
                    han.invoke(sender, e);
                }
            }
        };

        removeLists(ret, p1, p2);

        // Null stands for no handler and is returned when the remaining delegate list is empty.
        if (ret.getDelegateList().size() < 1)
        {
            ret = null;
        }

        return ret;
    }
}
