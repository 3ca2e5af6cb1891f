/*
 * Multicast delegate for contact events carrying a point and a flag telling whether the contact
 * was a finger. combineCore and removeCore each build a new handler whose invoke calls every
 * handler in its delegate list in list order, with the same arguments. The lists are filled by the
 * base class's combineLists and removeLists.
 */
package com.lorvotor.controls;

abstract class ContactHandler extends FunctionDelegate
{
	public abstract void invoke(Point p, boolean finger);

	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		ContactHandler p1 = (ContactHandler)del1;
		ContactHandler p2 = (ContactHandler)del2;
		ContactHandler ret = new ContactHandler()
		{
			@Override
			public void invoke(Point p, boolean finger)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					ContactHandler han = (ContactHandler)getDelegateList().get(i);
					han.invoke(p, finger);
				}
			}
		};
		combineLists(ret, p1, p2);
		return ret;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		// The result's invoke walks its own delegate list, so it forwards to whichever handlers
		// remain after removal.
		ContactHandler p1 = (ContactHandler)del1;
		ContactHandler p2 = (ContactHandler)del2;
		ContactHandler ret = new ContactHandler()
		{
			@Override
			public void invoke(Point p, boolean finger)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					ContactHandler han = (ContactHandler)getDelegateList().get(i);
					han.invoke(p, finger);
				}
			}
		};
		removeLists(ret, p1, p2);
		// Null is returned when the result's delegate list is empty, rather than an empty delegate.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
