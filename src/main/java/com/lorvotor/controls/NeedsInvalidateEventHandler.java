/*
 * An event handler type with no arguments: combining or removing handlers builds a new anonymous
 * instance whose delegate list FunctionDelegate fills, and that instance invokes each listed
 * handler in turn.
 */
package com.lorvotor.controls;

/**
 * Raised by a container that wants its host view redrawn.
 */
public abstract class NeedsInvalidateEventHandler extends FunctionDelegate
{
	public abstract void invoke();

	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		// Both operands must be NeedsInvalidateEventHandler instances; any other delegate type
		// fails this cast.
		NeedsInvalidateEventHandler p1 = (NeedsInvalidateEventHandler)del1;
		NeedsInvalidateEventHandler p2 = (NeedsInvalidateEventHandler)del2;
		NeedsInvalidateEventHandler ret = new NeedsInvalidateEventHandler()
		{
			@Override
			public void invoke()
			{
				// getDelegateList here is the combined instance's own list, read again on every
				// pass.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					NeedsInvalidateEventHandler han = (NeedsInvalidateEventHandler)getDelegateList().get(i);
					han.invoke();
				}
			}
		};
		combineLists(ret, p1, p2);
		return ret;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		NeedsInvalidateEventHandler p1 = (NeedsInvalidateEventHandler)del1;
		NeedsInvalidateEventHandler p2 = (NeedsInvalidateEventHandler)del2;
		NeedsInvalidateEventHandler ret = new NeedsInvalidateEventHandler()
		{
			@Override
			public void invoke()
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					NeedsInvalidateEventHandler han = (NeedsInvalidateEventHandler)getDelegateList().get(i);
					han.invoke();
				}
			}
		};
		removeLists(ret, p1, p2);
		// When removal leaves no handler, null is returned instead of an empty combined instance.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
