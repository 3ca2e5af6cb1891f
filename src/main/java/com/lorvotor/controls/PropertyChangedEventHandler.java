/*
 * Chains handlers of name-only property changes. combineCore and removeCore wrap a new anonymous
 * handler around a delegate list that combineLists or removeLists fills from the two inputs, and
 * that handler passes its sender and PropertyChangedEventArgs to each entry.
 */
package com.lorvotor.controls;

/**
 * Handles the change of a property, told by name. A combined instance runs every delegate in its
 * list, in order.
 */
public abstract class PropertyChangedEventHandler extends FunctionDelegate
{
	public abstract void invoke(Object sender, PropertyChangedEventArgs e);

	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		// A delegate of any other type makes these casts throw ClassCastException.
		final PropertyChangedEventHandler p1 = (PropertyChangedEventHandler)del1;
		final PropertyChangedEventHandler p2 = (PropertyChangedEventHandler)del2;
		PropertyChangedEventHandler ret = new PropertyChangedEventHandler()
		{
			@Override
			public void invoke(Object sender, PropertyChangedEventArgs e)
			{
				// Entries run one after another on the calling thread; an exception from one stops
				// the rest.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					PropertyChangedEventHandler han = (PropertyChangedEventHandler)getDelegateList().get(i);
					han.invoke(sender, e);
				}
			}
		};
		combineLists(ret, p1, p2);
		return ret;
	}

	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final PropertyChangedEventHandler p1 = (PropertyChangedEventHandler)del1;
		final PropertyChangedEventHandler p2 = (PropertyChangedEventHandler)del2;
		PropertyChangedEventHandler ret = new PropertyChangedEventHandler()
		{
			@Override
			public void invoke(Object sender, PropertyChangedEventArgs e)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					PropertyChangedEventHandler han = (PropertyChangedEventHandler)getDelegateList().get(i);
					han.invoke(sender, e);
				}
			}
		};
		removeLists(ret, p1, p2);
		// Removing the last entries yields null rather than an empty handler.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
