package com.lorvotor.controls;

/**
 * A delegate that represents an event handler or function.
 * 
 * 4 arguments plus return value
 * 
 *
 * @param <T1>		The type of the 1st parameter of the function represented by this delegate.
 * @param <T2>		The type of the 2nd parameter of the function represented by this delegate.
 * @param <T3>		The type of the 3rd parameter of the function represented by this delegate.
 * @param <T4>		The type of the 4th parameter of the function represented by this delegate.
 * @param <TResult>	The type of the result of the function represented by this delegate.
 */
abstract class Func__5<T1, T2, T3, T4, TResult> extends FunctionDelegate
{
	/**
	 * Builds a new delegate whose invocation list holds del1's handlers followed by del2's.
	 * Neither input's own list is changed.
	 */
	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		FunctionDelegate ret;

		@SuppressWarnings("unchecked")
		Func__5<T1, T2, T3, T4, TResult> first = (Func__5<T1, T2, T3, T4, TResult>)del1;

		@SuppressWarnings("unchecked")
		Func__5<T1, T2, T3, T4, TResult> second = (Func__5<T1, T2, T3, T4, TResult>)del2;
		
		// The anonymous invoke runs every handler in this new delegate's own list, in order.
		Func__5<T1, T2, T3, T4, TResult> temp = new Func__5<T1, T2, T3, T4, TResult>()
		{			
			@Override
			public TResult invoke(
					T1 arg1, 
					T2 arg2,
					T3 arg3,
					T4 arg4) 
			{
				// Stays null when the list is empty.
				TResult last = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					@SuppressWarnings("unchecked")
					Func__5<T1, T2, T3, T4, TResult> han = (Func__5<T1, T2, T3, T4, TResult>)getDelegateList().get(i);					
					// Only the last handler's result survives; earlier results are discarded.
					last = han.invoke(arg1, arg2, arg3, arg4);					
				}
				return last;
			}															
		};		
		ret = temp;
		// A combined input adds its entries rather than itself, so the new list stays one level
		// deep.
		combineLists(temp, first, second);
				
		return ret;
	}
	
	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		FunctionDelegate ret;

		@SuppressWarnings("unchecked")
		Func__5<T1, T2, T3, T4, TResult> first = (Func__5<T1, T2, T3, T4, TResult>)del1;

		@SuppressWarnings("unchecked")
		Func__5<T1, T2, T3, T4, TResult> second = (Func__5<T1, T2, T3, T4, TResult>)del2;
		
		Func__5<T1, T2, T3, T4, TResult> temp = new Func__5<T1, T2, T3, T4, TResult>()
		{			
			@Override
			public TResult invoke(
					T1 arg1, 
					T2 arg2,
					T3 arg3,
					T4 arg4)
			{
				TResult last = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					@SuppressWarnings("unchecked")
					Func__5<T1, T2, T3, T4, TResult> han = (Func__5<T1, T2, T3, T4, TResult>)getDelegateList().get(i);
					last = han.invoke(arg1, arg2, arg3, arg4);						
				}
				return last;
			}															
		};		
		ret = temp;
		// Handlers of second are matched against temp's list by class, not by instance.
		removeLists(temp, first, second);
		
		if (temp.getDelegateList().size() < 1)
		{
			ret = null;
		}
				
		return ret;
	}
	
	public abstract TResult invoke(
			T1 arg1, 
			T2 arg2,
			T3 arg3,
			T4 arg4);
}
