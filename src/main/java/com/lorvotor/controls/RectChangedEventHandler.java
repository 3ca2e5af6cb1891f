/*
 * Builds combined handlers: combineCore and removeCore each make a new anonymous handler, have
 * combineLists or removeLists fill its list from del1 and del2, and return it. Invoking the result
 * calls each listed handler in order with the same sender and event.
 */
package com.lorvotor.controls;

/**
 * Multicast handler for a change of one of the viewer's rectangles.
 */
abstract class RectChangedEventHandler extends FunctionDelegate
{
	public abstract void invoke(final Object sender, final RectChangedEventArgs e);

	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		RectChangedEventHandler ret = new RectChangedEventHandler()
		{
			public void invoke(final Object sender, final RectChangedEventArgs e)
			{
				// getDelegateList here is the new handler's own list, and every entry is cast to
				// RectChangedEventHandler, so a delegate of another type would throw
				// ClassCastException.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					((RectChangedEventHandler)getDelegateList().get(i)).invoke(sender, e);
				}
			}
		};
		combineLists(ret, del1, del2);
		return ret;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		RectChangedEventHandler ret = new RectChangedEventHandler()
		{
			public void invoke(final Object sender, final RectChangedEventArgs e)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					((RectChangedEventHandler)getDelegateList().get(i)).invoke(sender, e);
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
