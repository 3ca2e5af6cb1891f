package com.lorvotor.controls;

/**
 * A delegate that represents an event handler or function.
 * 
 * 5 arguments plus return value
 * 
 *
 * @param <T1>		The type of the 1st parameter of the function represented by this delegate.
 * @param <T2>		The type of the 2nd parameter of the function represented by this delegate.
 * @param <T3>		The type of the 3rd parameter of the function represented by this delegate.
 * @param <T4>		The type of the 4th parameter of the function represented by this delegate.
 * @param <T5>		The type of the 5th parameter of the function represented by this delegate.
 * @param <TResult>	The type of the result of the function represented by this delegate.
 */
abstract class Func__6<T1, T2, T3, T4, T5, TResult> extends FunctionDelegate
{

	/**
	 * Concatenates the invocation lists of del1 and del2 into a fresh delegate, del1's handlers
	 * first. The inputs keep their own lists.
	 */
	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		FunctionDelegate ret;

		@SuppressWarnings("unchecked")
        Func__6<T1, T2, T3, T4, T5, TResult> first = (Func__6<T1, T2, T3, T4, T5, TResult>)del1;

		@SuppressWarnings("unchecked")
        Func__6<T1, T2, T3, T4, T5, TResult> second = (Func__6<T1, T2, T3, T4, T5, TResult>)del2;
		
		// The returned delegate walks its own list, which combineLists fills below. Invoking it
		// before that would return null.
		Func__6<T1, T2, T3, T4, T5, TResult> temp = new Func__6<T1, T2,T3, T4, T5, TResult>()
		{			
			@Override
			public TResult invoke(
					T1 arg1, 
					T2 arg2,
					T3 arg3, 
					T4 arg4,
					T5 arg5)
			{
				// Result when the list is empty.
				TResult last = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					@SuppressWarnings("unchecked")
                    Func__6<T1, T2, T3, T4, T5, TResult> han = (Func__6<T1, T2, T3, T4, T5, TResult>)getDelegateList().get(i);					
					// Each handler gets the same five arguments. The value returned is the last
					// handler's.
					last = han.invoke(arg1, arg2, arg3, arg4, arg5);				
				}
				return last;
			}															
		};		
		ret = temp;
		// A single handler, with an empty list, goes in as itself. A combined delegate contributes
		// its entries, so nesting never grows.
		combineLists(temp, first, second);
				
		return ret;
	}
	
	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		FunctionDelegate ret;

		@SuppressWarnings("unchecked")
        Func__6<T1, T2, T3, T4, T5, TResult> first = (Func__6<T1, T2, T3, T4, T5, TResult>)del1;

		@SuppressWarnings("unchecked")
        Func__6<T1, T2, T3, T4, T5, TResult> second = (Func__6<T1, T2, T3, T4, T5, TResult>)del2;
		
		// Starts with a copy of del1's handlers. removeLists then strips those whose class matches
		// a handler of del2.
		Func__6<T1, T2, T3, T4, T5, TResult> temp = new Func__6<T1, T2, T3, T4, T5, TResult>()
		{			
			@Override
			public TResult invoke(
					T1 arg1, 
					T2 arg2,
					T3 arg3, 
					T4 arg4,
					T5 arg5) 
			{
				TResult last = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					@SuppressWarnings("unchecked")
                    Func__6<T1, T2, T3, T4, T5, TResult> han = (Func__6<T1, T2, T3, T4, T5, TResult>)getDelegateList().get(i);
					last = han.invoke(arg1, arg2, arg3, arg4, arg5);						
				}
				return last;
			}															
		};		
		ret = temp;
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
    /// <returns>The result of invoking the last attached handler.</returns>
	public abstract TResult invoke(
			T1 arg1, 
			T2 arg2, 
			T3 arg3, 
			T4 arg4, 
			T5 arg5);
}
