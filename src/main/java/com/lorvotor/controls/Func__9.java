package com.lorvotor.controls;

/**
 * A delegate that represents an event handler or function.
 *
 * 8 arguments plus return value
 *
 * @param <T1>		The type of the 1st parameter of the function represented by this delegate.
 * @param <T2>		The type of the 2nd parameter of the function represented by this delegate.
 * @param <T3>		The type of the 3rd parameter of the function represented by this delegate.
 * @param <T4>		The type of the 4th parameter of the function represented by this delegate.
 * @param <T5>		The type of the 5th parameter of the function represented by this delegate.
 * @param <T6>		The type of the 6th parameter of the function represented by this delegate.
 * @param <T7>		The type of the 7th parameter of the function represented by this delegate.
 * @param <T8>		The type of the 8th parameter of the function represented by this delegate.
 * @param <TResult>	The type of the result of the function represented by this delegate.
 */
abstract class Func__9<T1, T2, T3, T4, T5, T6, T7, T8, TResult> extends FunctionDelegate
{                                                                                
	/**
	 * Produces a new eight-argument delegate with del1's handlers first and del2's after. The
	 * inputs are left as they were.
	 */
	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		FunctionDelegate	ret;
		@SuppressWarnings("unchecked")
		Func__9<T1, T2, T3, T4, T5, T6, T7, T8, TResult> first  = (Func__9<T1, T2, T3, T4, T5, T6, T7, T8, TResult>)del1;
		@SuppressWarnings("unchecked")
		Func__9<T1, T2, T3, T4, T5, T6, T7, T8, TResult> second = (Func__9<T1, T2, T3, T4, T5, T6, T7, T8, TResult>)del2;

		// Invoking the result calls each handler in its list in order, passing all eight arguments
		// unchanged.
		Func__9<T1, T2, T3, T4, T5, T6, T7, T8, TResult> temp = new Func__9<T1, T2, T3, T4, T5, T6, T7, T8, TResult>()
		{
			@Override
			public TResult invoke (
					T1 arg1,
					T2 arg2,
					T3 arg3,
					T4 arg4,
					T5 arg5,
					T6 arg6,
					T7 arg7,
					T8 arg8)
			{
				// Null when no handler is listed.
				TResult retValue = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					// This local temp is a handler taken from the list, not the combined delegate
					// being built outside.
					@SuppressWarnings("unchecked")
					Func__9<T1, T2, T3, T4, T5, T6, T7, T8, TResult> temp = (Func__9<T1, T2, T3, T4, T5, T6, T7, T8, TResult>)getDelegateList().get(i);
					// Each call replaces retValue, so only the last handler's result is returned.
					retValue = temp.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
				}
				return retValue;
			}
		};
		ret = temp;
		// Flattens both inputs into temp's list. A delegate with an empty list counts as one
		// handler and is added itself.
		combineLists(temp, first, second);
		return ret;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		FunctionDelegate	ret;

		@SuppressWarnings("unchecked")
		Func__9<T1, T2, T3, T4, T5, T6, T7, T8, TResult> first  = (Func__9<T1, T2, T3, T4, T5, T6, T7, T8, TResult>)del1;
		@SuppressWarnings("unchecked")
		Func__9<T1, T2, T3, T4, T5, T6, T7, T8, TResult> second = (Func__9<T1, T2, T3, T4, T5, T6, T7, T8, TResult>)del2;

		// Same invoke as above. Its list holds del1's handlers after those matching del2 by class
		// are taken out.
		Func__9<T1, T2, T3, T4, T5, T6, T7, T8, TResult> temp = new Func__9<T1, T2, T3, T4, T5, T6, T7, T8, TResult>()
		{
			@Override
			public TResult invoke (
					T1 arg1,
					T2 arg2,
					T3 arg3,
					T4 arg4,
					T5 arg5,
					T6 arg6,
					T7 arg7,
					T8 arg8)
			{
				TResult retValue = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					// Here too temp names the current handler, not the outer delegate.
					@SuppressWarnings("unchecked")
					Func__9<T1, T2, T3, T4, T5, T6, T7, T8, TResult> temp = (Func__9<T1, T2, T3, T4, T5, T6, T7, T8, TResult>)getDelegateList().get(i);
					retValue = temp.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
				}
				return retValue;
			}
		};
		ret = temp;
		// Copies del1's handlers into temp, then removes each one whose getClass() equals that of
		// a handler in del2.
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
    /// <param name="arg8">The eighth argument for the event, function or method.</param>
    /// <returns>The result of invoking the last attached handler.</returns>
	public abstract TResult invoke(
			T1 arg1,
			T2 arg2,
			T3 arg3,
			T4 arg4,
			T5 arg5,
			T6 arg6,
			T7 arg7,
			T8 arg8);
}
