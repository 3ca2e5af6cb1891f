package com.lorvotor.controls;

/**
 * A delegate that represents an event handler or function.
 *
 * 7 arguments plus return value
 *
 * @param <T1>		The type of the 1st parameter of the function represented by this delegate.
 * @param <T2>		The type of the 2nd parameter of the function represented by this delegate.
 * @param <T3>		The type of the 3rd parameter of the function represented by this delegate.
 * @param <T4>		The type of the 4th parameter of the function represented by this delegate.
 * @param <T5>		The type of the 5th parameter of the function represented by this delegate.
 * @param <T6>		The type of the 6th parameter of the function represented by this delegate.
 * @param <T7>		The type of the 7th parameter of the function represented by this delegate.
 * @param <TResult>	The type of the result of the function represented by this delegate.
 */
abstract class Func__8<T1, T2, T3, T4, T5, T6, T7, TResult> extends FunctionDelegate
{
	/**
	 * Combines two seven-argument delegates into a new one whose list is del1's handlers followed
	 * by del2's.
	 */
	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		FunctionDelegate	ret;
		@SuppressWarnings("unchecked")
		Func__8<T1, T2, T3, T4, T5, T6, T7, TResult> first = (Func__8<T1, T2, T3, T4, T5, T6, T7, TResult>)del1;
		@SuppressWarnings("unchecked")
		Func__8<T1, T2, T3, T4, T5, T6, T7, TResult> second = (Func__8<T1, T2, T3, T4, T5, T6, T7, TResult>)del2;

		// Calling the result runs each listed handler in turn with the same seven arguments.
		Func__8<T1, T2, T3, T4, T5, T6, T7, TResult> temp = new Func__8<T1, T2, T3, T4, T5, T6, T7, TResult>()
		{
			public TResult invoke (
				  T1 arg1,
				  T2 arg2,
				  T3 arg3,
				  T4 arg4,
				  T5 arg5,
				  T6 arg6,
				  T7 arg7)
	        {
				// An empty list yields null.
				TResult last = null;
				// The size is read on every pass, so the loop follows the list as it stands during
				// the call.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					@SuppressWarnings("unchecked")
					Func__8<T1, T2, T3, T4, T5, T6, T7, TResult> han = (Func__8<T1, T2, T3, T4, T5, T6, T7, TResult>)getDelegateList().get(i);
					// Only the final handler's return value reaches the caller.
					last = han.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7);
				}
				return last;
	        }
	    };
		ret = temp;
		// Single handlers are added as themselves; combined inputs add their entries, keeping the
		// list flat.
		combineLists(temp, first, second);
		return ret;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		FunctionDelegate ret;
		@SuppressWarnings("unchecked")
		Func__8<T1, T2, T3, T4, T5, T6, T7, TResult> first = (Func__8<T1, T2, T3, T4, T5, T6, T7, TResult>)del1;
		@SuppressWarnings("unchecked")
		Func__8<T1, T2, T3, T4, T5, T6, T7, TResult> second = (Func__8<T1, T2, T3, T4, T5, T6, T7, TResult>)del2;

		// The list is filled from del1 and then pruned of every handler whose class equals that of
		// a handler in del2.
		Func__8<T1, T2, T3, T4, T5, T6, T7, TResult> temp = new Func__8<T1, T2, T3, T4, T5, T6, T7, TResult>()
		{
			public TResult invoke (
				  T1 arg1,
				  T2 arg2,
				  T3 arg3,
				  T4 arg4,
				  T5 arg5,
				  T6 arg6,
				  T7 arg7)
	        {
				TResult last = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					@SuppressWarnings("unchecked")
					Func__8<T1, T2, T3, T4, T5, T6, T7, TResult> han = (Func__8<T1, T2, T3, T4, T5, T6, T7, TResult>)getDelegateList().get(i);
					last = han.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7);
				}
				return last;
	        }
	    };
		ret = temp;
		// Matching is by class, not identity, so handlers of one class cannot be told apart here.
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
    /// <param name="arg7">The seventh argument for the event, function or method.</param>
    /// <returns>The result of invoking the last attached handler.</returns>
	public abstract TResult invoke (
			  T1 arg1,
			  T2 arg2,
			  T3 arg3,
			  T4 arg4,
			  T5 arg5,
			  T6 arg6,
			  T7 arg7);
}
