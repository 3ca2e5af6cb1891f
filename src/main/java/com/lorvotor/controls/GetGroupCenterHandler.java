package com.lorvotor.controls;

/**
 * Gives the offset, in pixels, of a group's centre from the start of its category. A combined
 * instance calls every handler and returns the last result.
 */
abstract class GetGroupCenterHandler extends FunctionDelegate
{
	public abstract double invoke(int groupIndex, Rect windowRect, Rect viewportRect);

	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		GetGroupCenterHandler ret = new GetGroupCenterHandler()
		{
			public double invoke(int groupIndex, Rect windowRect, Rect viewportRect)
			{
				double last = 0;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					last = ((GetGroupCenterHandler)getDelegateList().get(i)).invoke(groupIndex, windowRect, viewportRect);
				}
				return last;
			}
		};
		combineLists(ret, del1, del2);
		return ret;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		GetGroupCenterHandler ret = new GetGroupCenterHandler()
		{
			public double invoke(int groupIndex, Rect windowRect, Rect viewportRect)
			{
				double last = 0;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					last = ((GetGroupCenterHandler)getDelegateList().get(i)).invoke(groupIndex, windowRect, viewportRect);
				}
				return last;
			}
		};
		removeLists(ret, del1, del2);
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
