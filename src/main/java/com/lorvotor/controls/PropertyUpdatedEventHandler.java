/*
 * Chains handlers of property changes that carry old and new values. combineCore and removeCore
 * each return a new anonymous handler whose list is built by combineLists or removeLists from both
 * inputs, and calling it passes the same sender and PropertyUpdatedEventArgs to each listed
 * handler.
 */
package com.lorvotor.controls;

/**
 * Handles the change of a property, told by name with its old and new values. A combined instance
 * runs every delegate in its list, in order.
 */
public abstract class PropertyUpdatedEventHandler extends FunctionDelegate
{
	public abstract void invoke(Object sender, PropertyUpdatedEventArgs e);

	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		// Mismatched delegate types fail here with ClassCastException.
		final PropertyUpdatedEventHandler p1 = (PropertyUpdatedEventHandler)del1;
		final PropertyUpdatedEventHandler p2 = (PropertyUpdatedEventHandler)del2;
		PropertyUpdatedEventHandler ret = new PropertyUpdatedEventHandler()
		{
			@Override
			public void invoke(Object sender, PropertyUpdatedEventArgs e)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					PropertyUpdatedEventHandler han = (PropertyUpdatedEventHandler)getDelegateList().get(i);
					han.invoke(sender, e);
				}
			}
		};
		combineLists(ret, p1, p2);
		return ret;
	}

	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final PropertyUpdatedEventHandler p1 = (PropertyUpdatedEventHandler)del1;
		final PropertyUpdatedEventHandler p2 = (PropertyUpdatedEventHandler)del2;
		PropertyUpdatedEventHandler ret = new PropertyUpdatedEventHandler()
		{
			@Override
			public void invoke(Object sender, PropertyUpdatedEventArgs e)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					// Each entry is cast back to this type before it runs; an exception from one
					// handler ends the loop, so later handlers are skipped.
					PropertyUpdatedEventHandler han = (PropertyUpdatedEventHandler)getDelegateList().get(i);
					han.invoke(sender, e);
				}
			}
		};
		removeLists(ret, p1, p2);
		// An emptied list gives null.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
