/*
 * Defines an abstract sender-plus-arguments handler that can be chained. combineCore and
 * removeCore each return an anonymous instance whose invoke passes the same sender and args
 * objects to every delegate in its getDelegateList(), in list order. combineLists or removeLists
 * builds that list, and removeCore gives null once it is empty.
 */
package com.lorvotor.controls;

/** 
A JAction&lt;System.Object, AlignLinearGraphLabelEventArgs&gt;
*/
abstract class AlignLinearGraphLabelHandler extends FunctionDelegate
{
	public abstract void invoke(Object sender, AlignLinearGraphLabelEventArgs args);

	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final AlignLinearGraphLabelHandler p1 = (AlignLinearGraphLabelHandler)del1;
		final AlignLinearGraphLabelHandler p2 = (AlignLinearGraphLabelHandler)del2;
		AlignLinearGraphLabelHandler ret = new AlignLinearGraphLabelHandler()
		{
			@Override
			public void invoke(Object sender, AlignLinearGraphLabelEventArgs args)
			{
				// Every handler receives the same args reference, so changes one handler makes to
				// it are visible to the handlers after it.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					AlignLinearGraphLabelHandler han = (AlignLinearGraphLabelHandler)getDelegateList().get(i);
					han.invoke(sender, args);
				}
			}
		};
		// The wrapper's behaviour depends only on the list combineLists sets; p1 and p2 are not
		// called directly.
		combineLists(ret, p1, p2);
		return ret;
	}

	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final AlignLinearGraphLabelHandler p1 = (AlignLinearGraphLabelHandler)del1;
		final AlignLinearGraphLabelHandler p2 = (AlignLinearGraphLabelHandler)del2;
		AlignLinearGraphLabelHandler ret = new AlignLinearGraphLabelHandler()
		{
			@Override
			public void invoke(Object sender, AlignLinearGraphLabelEventArgs args)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					AlignLinearGraphLabelHandler han = (AlignLinearGraphLabelHandler)getDelegateList().get(i);
					han.invoke(sender, args);
				}
			}
		};
		removeLists(ret, p1, p2);
		// A size below 1 becomes null, so callers must test for null after removing the last
		// handler.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
