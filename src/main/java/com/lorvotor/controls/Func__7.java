package com.lorvotor.controls;

/**
 * A delegate that represents an event handler or function.
 *
 * 6 arguments plus return value
 *
 * @param <T1>		The type of the 1st parameter of the function represented by this delegate.
 * @param <T2>		The type of the 2nd parameter of the function represented by this delegate.
 * @param <T3>		The type of the 3rd parameter of the function represented by this delegate.
 * @param <T4>		The type of the 4th parameter of the function represented by this delegate.
 * @param <T5>		The type of the 5th parameter of the function represented by this delegate.
 * @param <T6>		The type of the 6th parameter of the function represented by this delegate.
 * @param <TResult>	The type of the result of the function represented by this delegate.
 */
abstract class Func__7<T1, T2, T3, T4, T5, T6, TResult> extends FunctionDelegate
{
	/**
	 * Returns a new delegate running del1's handlers, then del2's, with the same six arguments.
	 */
	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		FunctionDelegate	ret;
		// Generic types are erased, so this cast cannot check the type arguments of del1 or del2.
		@SuppressWarnings("unchecked")
		Func__7<T1, T2, T3, T4, T5, T6, TResult> first = (Func__7<T1, T2, T3, T4, T5, T6, TResult>)del1;
		@SuppressWarnings("unchecked")
		Func__7<T1, T2, T3, T4, T5, T6, TResult> second = (Func__7<T1, T2, T3, T4, T5, T6, TResult>)del2;

		Func__7<T1, T2, T3, T4, T5, T6, TResult> temp = new Func__7<T1, T2, T3, T4, T5, T6, TResult>()
		{
			// The invocation list read here belongs to the new delegate, not to first or second.
			public TResult invoke (
				  T1 arg1,
				  T2 arg2,
				  T3 arg3,
				  T4 arg4,
				  T5 arg5,
				  T6 arg6)
	        {
				// Null is returned if no handler is attached.
				TResult last = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					@SuppressWarnings("unchecked")
					Func__7<T1, T2, T3, T4, T5, T6, TResult> han = (Func__7<T1, T2, T3, T4, T5, T6, TResult>)getDelegateList().get(i);
					// Results of earlier handlers are overwritten; only the last one is returned.
					last = han.invoke(arg1, arg2, arg3, arg4, arg5, arg6);
				}
				return last;
	        }
	    };
		ret = temp;
		// Entries are copied by reference, so the new delegate shares handler objects but not
		// lists with its inputs.
		combineLists(temp, first, second);
		return ret;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		FunctionDelegate ret;
		@SuppressWarnings("unchecked")
		Func__7<T1, T2, T3, T4, T5, T6, TResult> first = (Func__7<T1, T2, T3, T4, T5, T6, TResult>)del1;
		@SuppressWarnings("unchecked")
		Func__7<T1, T2, T3, T4, T5, T6, TResult> second = (Func__7<T1, T2, T3, T4, T5, T6, TResult>)del2;

		// Same invoke as in combineCore. Its list is filled by removeLists with del1's handlers
		// minus those matching del2 by class.
		Func__7<T1, T2, T3, T4, T5, T6, TResult> temp = new Func__7<T1, T2, T3, T4, T5, T6, TResult>()
		{
			public TResult invoke (
				  T1 arg1,
				  T2 arg2,
				  T3 arg3,
				  T4 arg4,
				  T5 arg5,
				  T6 arg6)
	        {
				TResult last = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					@SuppressWarnings("unchecked")
					Func__7<T1, T2, T3, T4, T5, T6, TResult> han = (Func__7<T1, T2, T3, T4, T5, T6, TResult>)getDelegateList().get(i);
					last = han.invoke(arg1, arg2, arg3, arg4, arg5, arg6);
				}
				return last;
	        }
	    };
		ret = temp;
		// Removal compares getClass(), so any handler of the same class as one in del2 goes, even
		// a different instance.
		removeLists(temp, first, second);
		if (temp.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}

	/// <summary>
    /// Invokes all handlers attached to this MulticastDelegate.
    /// </summary>
    /// <param name="arg1">The first argument for the event, function or method.</param>
    /// <param name="arg2">The second argument for the event, function or method.</param>
    /// <param name="arg3">The third argument for the event, function or method.</param>
    /// <param name="arg4">The forth argument for the event, function or method.</param>
    /// <param name="arg5">The fifth argument for the event, function or method.</param>
    /// <param name="arg6">The sixth argument for the event, function or method.</param>
    /// <returns>The result of invoking the last attached handler.</returns>
	public  abstract TResult invoke (
			  T1 arg1,
			  T2 arg2,
			  T3 arg3,
			  T4 arg4,
			  T5 arg5,
			  T6 arg6);
}
