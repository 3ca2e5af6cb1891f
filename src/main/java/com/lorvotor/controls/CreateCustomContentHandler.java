/*
 * Lets several content factories act as one multicast delegate. combineCore and removeCore each
 * build a new handler whose list is filled by combineLists or removeLists, and whose invoke walks
 * that list in order.
 */
package com.lorvotor.controls;

/**
 * Factory for custom content. A combined handler runs every handler and returns the last result.
 */
public abstract class CreateCustomContentHandler extends FunctionDelegate
{
	public abstract CustomContent invoke();

	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		// Both casts throw ClassCastException if either operand is a different FunctionDelegate
		// type.
		CreateCustomContentHandler p1 = (CreateCustomContentHandler)del1;
		CreateCustomContentHandler p2 = (CreateCustomContentHandler)del2;
		CreateCustomContentHandler ret = new CreateCustomContentHandler()
		{
			@Override
			public CustomContent invoke()
			{
				// Stays null when the list is empty, and earlier results are dropped: with
				// handlers A then B, only B's content is returned.
				CustomContent last = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					CreateCustomContentHandler han = (CreateCustomContentHandler)getDelegateList().get(i);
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
		CreateCustomContentHandler p1 = (CreateCustomContentHandler)del1;
		CreateCustomContentHandler p2 = (CreateCustomContentHandler)del2;
		CreateCustomContentHandler ret = new CreateCustomContentHandler()
		{
			@Override
			public CustomContent invoke()
			{
				CustomContent last = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					CreateCustomContentHandler han = (CreateCustomContentHandler)getDelegateList().get(i);
					last = han.invoke();
				}
				return last;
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
