/*
 * Joins and splits the callbacks run at the start or end of a rendering pass. combineCore and
 * removeCore cast both operands to this type, hand a new handler and the operands to combineLists
 * or removeLists, and return that handler. Its invoke calls each entry of its own list in order.
 */
package com.lorvotor.controls;

public abstract class DataTemplatePassHandler extends FunctionDelegate
{
	public abstract void invoke(DataTemplatePassInfo info);

	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		DataTemplatePassHandler p1 = (DataTemplatePassHandler)del1;
		DataTemplatePassHandler p2 = (DataTemplatePassHandler)del2;
		DataTemplatePassHandler ret = new DataTemplatePassHandler()
		{
			@Override
			public void invoke(DataTemplatePassInfo info)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					DataTemplatePassHandler han = (DataTemplatePassHandler)getDelegateList().get(i);
					han.invoke(info);
				}
			}
		};
		combineLists(ret, p1, p2);
		return ret;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		DataTemplatePassHandler p1 = (DataTemplatePassHandler)del1;
		DataTemplatePassHandler p2 = (DataTemplatePassHandler)del2;
		DataTemplatePassHandler ret = new DataTemplatePassHandler()
		{
			@Override
			public void invoke(DataTemplatePassInfo info)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					DataTemplatePassHandler han = (DataTemplatePassHandler)getDelegateList().get(i);
					han.invoke(info);
				}
			}
		};
		removeLists(ret, p1, p2);
		// When no entry is left the result is null rather than an empty handler, so callers must
		// test for null before invoking.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
