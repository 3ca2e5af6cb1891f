/*
 * The collection-changed handler type supports combination and removal: each builds a fresh
 * anonymous handler, lets FunctionDelegate's combineLists or removeLists fill its delegate list
 * from the two operands, and returns it, except that removal returns null when the list ends
 * empty.
 */
package com.lorvotor.controls;

/**
 * Handles a collection-changed notice. A combined instance runs every handler in its list, in
 * order, with the same sender and arguments.
 */
public abstract class NotifyCollectionChangedEventHandler extends FunctionDelegate
{
	public abstract void invoke(Object sender, NotifyCollectionChangedEventArgs e);

	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		// Both operands must be of this handler type; any other delegate fails the cast with a
		// ClassCastException.
		final NotifyCollectionChangedEventHandler p1 = (NotifyCollectionChangedEventHandler)del1;
		final NotifyCollectionChangedEventHandler p2 = (NotifyCollectionChangedEventHandler)del2;
		NotifyCollectionChangedEventHandler ret = new NotifyCollectionChangedEventHandler()
		{
			@Override
			public void invoke(Object sender, NotifyCollectionChangedEventArgs e)
			{
				// The loop reads the combined instance's own list, so the handlers run in list
				// order.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					NotifyCollectionChangedEventHandler han = (NotifyCollectionChangedEventHandler)getDelegateList().get(i);
					han.invoke(sender, e);
				}
			}
		};
		combineLists(ret, p1, p2);
		return ret;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final NotifyCollectionChangedEventHandler p1 = (NotifyCollectionChangedEventHandler)del1;
		final NotifyCollectionChangedEventHandler p2 = (NotifyCollectionChangedEventHandler)del2;
		NotifyCollectionChangedEventHandler ret = new NotifyCollectionChangedEventHandler()
		{
			@Override
			public void invoke(Object sender, NotifyCollectionChangedEventArgs e)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					NotifyCollectionChangedEventHandler han = (NotifyCollectionChangedEventHandler)getDelegateList().get(i);
					han.invoke(sender, e);
				}
			}
		};
		removeLists(ret, p1, p2);
		// An empty result becomes null rather than a handler that would call nothing.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
