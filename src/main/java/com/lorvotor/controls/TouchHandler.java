package com.lorvotor.controls;

abstract class TouchHandler extends FunctionDelegate
{
	/**
	* A combine method implementation for FunctionDelegate.
	*/
	@Override
	@SuppressWarnings("unchecked")
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		TouchHandler handler1 = (TouchHandler)del1;
		TouchHandler handler2 = (TouchHandler)del2;
		TouchHandler ret = new TouchHandler()
		{
			// Calls every combined handler in list order with the same point.
			public void invoke(Point point)
			{
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					TouchHandler han = (TouchHandler)this.getDelegateList().get(i);
	
					han.invoke(point);
				}
			}	
		};
	
		combineLists(ret, handler1, handler2);
		return ret;
	}
	
	/**
	* A remove method implementation for FunctionDelegate.
	*/
	@Override
	@SuppressWarnings("unchecked")
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		TouchHandler handler1 = (TouchHandler)del1;
		TouchHandler handler2 = (TouchHandler)del2;
		TouchHandler ret = new TouchHandler()
		{
			public void invoke(Point point)
			{
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					TouchHandler han = (TouchHandler)this.getDelegateList().get(i);
	
					han.invoke(point);
				}
			}	
		};
	
		removeLists(ret, handler1, handler2);
		// When no delegates are left after removal, the result is null rather than an
		// empty handler.
		if (ret.getDelegateList().size() < 1)
			ret = null;
		return ret;
	}

	public abstract void invoke(Point point);

}
