/*
 * Merges and splits factories of rendering containers as multicast delegates. The combined handler
 * reads its delegate list each time it is invoked, so it runs whatever list combineLists or
 * removeLists built after construction.
 */
package com.lorvotor.controls;

/**
 * Factory for rendering containers. A combined handler runs every handler and returns the last
 * result.
 */
public abstract class CreateCustomRenderingContainerHandler extends FunctionDelegate
{
	public abstract CustomRenderingContainer invoke();

	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		CreateCustomRenderingContainerHandler p1 = (CreateCustomRenderingContainerHandler)del1;
		CreateCustomRenderingContainerHandler p2 = (CreateCustomRenderingContainerHandler)del2;
		CreateCustomRenderingContainerHandler ret = new CreateCustomRenderingContainerHandler()
		{
			@Override
			public CustomRenderingContainer invoke()
			{
				CustomRenderingContainer last = null;
				// Handlers run from index 0 up, and each one runs even though only the final
				// container is kept.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					CreateCustomRenderingContainerHandler han = (CreateCustomRenderingContainerHandler)getDelegateList().get(i);
					last = han.invoke();
				}
				return last;
			}
		};
		// The list is filled on ret itself, so the anonymous invoke above sees it through
		// getDelegateList.
		combineLists(ret, p1, p2);
		return ret;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		CreateCustomRenderingContainerHandler p1 = (CreateCustomRenderingContainerHandler)del1;
		CreateCustomRenderingContainerHandler p2 = (CreateCustomRenderingContainerHandler)del2;
		CreateCustomRenderingContainerHandler ret = new CreateCustomRenderingContainerHandler()
		{
			@Override
			public CustomRenderingContainer invoke()
			{
				CustomRenderingContainer last = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					CreateCustomRenderingContainerHandler han = (CreateCustomRenderingContainerHandler)getDelegateList().get(i);
					last = han.invoke();
				}
				return last;
			}
		};
		removeLists(ret, p1, p2);
		// Removing the only handler leaves an empty list, and null then stands for no handler at
		// all, not for a handler that returns null.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
