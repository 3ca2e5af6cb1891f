/*
 * Chains dependency property change callbacks. combineCore and removeCore each build a fresh
 * anonymous callback and let the FunctionDelegate list helpers fill its delegate list from the two
 * inputs; the new callback forwards one sender and argument pair to every entry.
 */
package com.lorvotor.controls;

/**
 * Called when the value of a dependency property changes. A combined instance runs every delegate
 * in its list, in order.
 */
public abstract class PropertyChangedCallback extends FunctionDelegate
{
	public abstract void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e);

	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		// Both casts throw ClassCastException if either delegate is of another delegate type.
		final PropertyChangedCallback p1 = (PropertyChangedCallback)del1;
		final PropertyChangedCallback p2 = (PropertyChangedCallback)del2;
		PropertyChangedCallback ret = new PropertyChangedCallback()
		{
			@Override
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e)
			{
				// The list size is read on every pass, so the loop follows the list as it stands
				// during the call.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					PropertyChangedCallback han = (PropertyChangedCallback)getDelegateList().get(i);
					han.invoke(sender, e);
				}
			}
		};
		combineLists(ret, p1, p2);
		return ret;
	}

	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final PropertyChangedCallback p1 = (PropertyChangedCallback)del1;
		final PropertyChangedCallback p2 = (PropertyChangedCallback)del2;
		PropertyChangedCallback ret = new PropertyChangedCallback()
		{
			@Override
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					PropertyChangedCallback han = (PropertyChangedCallback)getDelegateList().get(i);
					han.invoke(sender, e);
				}
			}
		};
		removeLists(ret, p1, p2);
		// An empty result is returned as null, not as a callback with nothing to run.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
