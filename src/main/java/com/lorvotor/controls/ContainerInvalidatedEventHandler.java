/*
 * Multicast delegate for the container-invalidated event, passing the renderer that listeners draw
 * through. Combining and removing never change the inputs: each builds a new handler, fills its
 * delegate list through the base class, and gives it an invoke that calls every listed handler in
 * order with the same renderer. removeCore yields null once no handlers remain.
 */
package com.lorvotor.controls;

abstract class ContainerInvalidatedEventHandler extends FunctionDelegate
{
	public abstract void invoke(IRenderer renderContext);

	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		// The new handler's list is built from both inputs by combineLists, and invoking it
		// forwards the renderer to each entry in list order.
		ContainerInvalidatedEventHandler p1 = (ContainerInvalidatedEventHandler)del1;
		ContainerInvalidatedEventHandler p2 = (ContainerInvalidatedEventHandler)del2;
		ContainerInvalidatedEventHandler ret = new ContainerInvalidatedEventHandler()
		{
			@Override
			public void invoke(IRenderer renderContext)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					ContainerInvalidatedEventHandler han = (ContainerInvalidatedEventHandler)getDelegateList().get(i);
					han.invoke(renderContext);
				}
			}
		};
		combineLists(ret, p1, p2);
		return ret;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		ContainerInvalidatedEventHandler p1 = (ContainerInvalidatedEventHandler)del1;
		ContainerInvalidatedEventHandler p2 = (ContainerInvalidatedEventHandler)del2;
		ContainerInvalidatedEventHandler ret = new ContainerInvalidatedEventHandler()
		{
			@Override
			public void invoke(IRenderer renderContext)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					ContainerInvalidatedEventHandler han = (ContainerInvalidatedEventHandler)getDelegateList().get(i);
					han.invoke(renderContext);
				}
			}
		};
		removeLists(ret, p1, p2);
		// When the result's delegate list is empty, null is returned so callers can test for "no
		// handlers".
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
