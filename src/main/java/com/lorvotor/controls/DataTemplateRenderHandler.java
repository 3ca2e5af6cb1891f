/*
 * Joins and splits render callbacks. The two core methods cast both operands to this type, so any
 * other delegate kind throws ClassCastException. Each builds a new handler, lets combineLists or
 * removeLists work on it with the operands, and returns it.
 */
package com.lorvotor.controls;

public abstract class DataTemplateRenderHandler extends FunctionDelegate
{
	public abstract void invoke(DataTemplateRenderInfo info);

	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		DataTemplateRenderHandler p1 = (DataTemplateRenderHandler)del1;
		DataTemplateRenderHandler p2 = (DataTemplateRenderHandler)del2;
		DataTemplateRenderHandler ret = new DataTemplateRenderHandler()
		{
			@Override
			public void invoke(DataTemplateRenderInfo info)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					DataTemplateRenderHandler han = (DataTemplateRenderHandler)getDelegateList().get(i);
					// Every entry in turn receives the same info object, with the same position,
					// size and context.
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
		DataTemplateRenderHandler p1 = (DataTemplateRenderHandler)del1;
		DataTemplateRenderHandler p2 = (DataTemplateRenderHandler)del2;
		DataTemplateRenderHandler ret = new DataTemplateRenderHandler()
		{
			@Override
			public void invoke(DataTemplateRenderInfo info)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					DataTemplateRenderHandler han = (DataTemplateRenderHandler)getDelegateList().get(i);
					han.invoke(info);
				}
			}
		};
		removeLists(ret, p1, p2);
		// Removing the last entry yields null instead of a handler with nothing to call.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
