/*
 * Combining or removing handlers builds a new handler over a delegate list. Invoking that handler
 * calls each listed handler in list order with the same sender and arguments.
 */
package com.lorvotor.controls;

/**
 * Multicast handler of a custom indicator's calculation events.
 */
public abstract class FinancialEventHandler extends FunctionDelegate
{
	public abstract void invoke(Object sender, FinancialEventArgs e);

	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		FinancialEventHandler ret = new FinancialEventHandler()
		{
			public void invoke(Object sender, FinancialEventArgs e)
			{
				// The loop reads the new handler's own list, which is filled after construction by
				// combineLists or removeLists. Each entry is cast to FinancialEventHandler.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					((FinancialEventHandler)getDelegateList().get(i)).invoke(sender, e);
				}
			}
		};
		combineLists(ret, del1, del2);
		return ret;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		FinancialEventHandler ret = new FinancialEventHandler()
		{
			public void invoke(Object sender, FinancialEventArgs e)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					((FinancialEventHandler)getDelegateList().get(i)).invoke(sender, e);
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
