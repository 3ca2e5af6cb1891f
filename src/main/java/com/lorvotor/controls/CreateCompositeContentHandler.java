/*
 * Multicast delegate for a factory that produces composite custom content. combineCore and
 * removeCore build a new handler whose delegate list the base class fills. Its invoke calls every
 * listed handler in order and returns only the last result, discarding earlier ones, or null when
 * the list is empty. removeCore returns null instead of a handler once removal leaves no entries.
 */
package com.lorvotor.controls;

abstract class CreateCompositeContentHandler extends FunctionDelegate
{
	public abstract CompositeCustomContent invoke();

	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		CreateCompositeContentHandler p1 = (CreateCompositeContentHandler)del1;
		CreateCompositeContentHandler p2 = (CreateCompositeContentHandler)del2;
		CreateCompositeContentHandler ret = new CreateCompositeContentHandler()
		{
			@Override
			public CompositeCustomContent invoke()
			{
				// Every factory runs, so each call can create content, but the caller receives
				// only the one made by the last handler in the list.
				CompositeCustomContent last = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					CreateCompositeContentHandler han = (CreateCompositeContentHandler)getDelegateList().get(i);
					last = han.invoke();
				}
				return last;
			}
		};
		combineLists(ret, p1, p2);
		return ret;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		CreateCompositeContentHandler p1 = (CreateCompositeContentHandler)del1;
		CreateCompositeContentHandler p2 = (CreateCompositeContentHandler)del2;
		CreateCompositeContentHandler ret = new CreateCompositeContentHandler()
		{
			@Override
			public CompositeCustomContent invoke()
			{
				CompositeCustomContent last = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					CreateCompositeContentHandler han = (CreateCompositeContentHandler)getDelegateList().get(i);
					last = han.invoke();
				}
				return last;
			}
		};
		removeLists(ret, p1, p2);
		// Null is returned when the result's delegate list is empty after removal.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
