/*
 * Joins and splits measure callbacks. combineCore and removeCore first cast both operands to this
 * type, so a delegate of another kind throws ClassCastException. They then pass a new handler and
 * the operands to combineLists or removeLists and return that handler, whose invoke runs its own
 * delegate list in order.
 */
package com.lorvotor.controls;

public abstract class DataTemplateMeasureHandler extends FunctionDelegate
{
	public abstract void invoke(DataTemplateMeasureInfo info);

	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		DataTemplateMeasureHandler p1 = (DataTemplateMeasureHandler)del1;
		DataTemplateMeasureHandler p2 = (DataTemplateMeasureHandler)del2;
		DataTemplateMeasureHandler ret = new DataTemplateMeasureHandler()
		{
			@Override
			public void invoke(DataTemplateMeasureInfo info)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					DataTemplateMeasureHandler han = (DataTemplateMeasureHandler)getDelegateList().get(i);
					// Every entry gets the same info object, so a size or flag written by one is
					// seen by the entries after it.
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
		DataTemplateMeasureHandler p1 = (DataTemplateMeasureHandler)del1;
		DataTemplateMeasureHandler p2 = (DataTemplateMeasureHandler)del2;
		DataTemplateMeasureHandler ret = new DataTemplateMeasureHandler()
		{
			@Override
			public void invoke(DataTemplateMeasureInfo info)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					DataTemplateMeasureHandler han = (DataTemplateMeasureHandler)getDelegateList().get(i);
					han.invoke(info);
				}
			}
		};
		removeLists(ret, p1, p2);
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
