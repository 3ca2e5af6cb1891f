/*
 * Defines an abstract sender-plus-arguments handler that can be chained. combineCore and
 * removeCore each wrap the result of combineLists or removeLists in an anonymous instance. Its
 * invoke hands the same sender and args to every listed delegate in order. removeCore returns null
 * instead of a wrapper with no delegates.
 */
package com.lorvotor.controls;

/** 
A JAction&lt;System.Object, AlignRadialGaugeLabelEventArgs&gt;
*/
abstract class AlignRadialGaugeLabelHangler extends FunctionDelegate
{
	public abstract void invoke(Object sender, AlignRadialGaugeLabelEventArgs args);

	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		// The casts throw ClassCastException when either argument is another delegate type.
		final AlignRadialGaugeLabelHangler p1 = (AlignRadialGaugeLabelHangler)del1;
		final AlignRadialGaugeLabelHangler p2 = (AlignRadialGaugeLabelHangler)del2;
		AlignRadialGaugeLabelHangler ret = new AlignRadialGaugeLabelHangler()
		{
			@Override
			public void invoke(Object sender, AlignRadialGaugeLabelEventArgs args)
			{
				// Since args is a single shared object, a later handler sees any change an earlier
				// one made to it.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					AlignRadialGaugeLabelHangler han = (AlignRadialGaugeLabelHangler)getDelegateList().get(i);
					han.invoke(sender, args);
				}
			}
		};
		combineLists(ret, p1, p2);
		return ret;
	}

	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final AlignRadialGaugeLabelHangler p1 = (AlignRadialGaugeLabelHangler)del1;
		final AlignRadialGaugeLabelHangler p2 = (AlignRadialGaugeLabelHangler)del2;
		AlignRadialGaugeLabelHangler ret = new AlignRadialGaugeLabelHangler()
		{
			@Override
			public void invoke(Object sender, AlignRadialGaugeLabelEventArgs args)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					AlignRadialGaugeLabelHangler han = (AlignRadialGaugeLabelHangler)getDelegateList().get(i);
					han.invoke(sender, args);
				}
			}
		};
		removeLists(ret, p1, p2);
		// For example, removing the only handler leaves size 0, so null is returned.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
