/*
 * Multicast delegate for axis range changes: combining or removing handlers builds a new handler
 * whose invoke calls each handler in its delegate list in turn, passing the same sender and
 * arguments.
 */
package com.lorvotor.controls;

/**
 * Multicast handler for a change of an axis range.
 */
abstract class AxisRangeChangedEventHandler extends FunctionDelegate
{
	public abstract void invoke(Object sender, AxisRangeChangedEventArgs e);

	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		AxisRangeChangedEventHandler ret = new AxisRangeChangedEventHandler()
		{
			public void invoke(Object sender, AxisRangeChangedEventArgs e)
			{
				// The list is read on every call, so invoking runs the handlers held by this
				// combined handler in list order; an exception in one stops the rest.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					((AxisRangeChangedEventHandler)getDelegateList().get(i)).invoke(sender, e);
				}
			}
		};
		combineLists(ret, del1, del2);
		return ret;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		AxisRangeChangedEventHandler ret = new AxisRangeChangedEventHandler()
		{
			public void invoke(Object sender, AxisRangeChangedEventArgs e)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					((AxisRangeChangedEventHandler)getDelegateList().get(i)).invoke(sender, e);
				}
			}
		};
		removeLists(ret, del1, del2);
		// No handler left gives null, so callers test for null before invoking.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
