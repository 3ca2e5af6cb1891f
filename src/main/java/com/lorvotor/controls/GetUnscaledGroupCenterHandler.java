/*
 * Defines a delegate type that maps an int index to a double, with combine and remove built on
 * FunctionDelegate. Each combined or reduced instance is an anonymous subclass that calls every
 * entry of its delegate list in order with the same index. It hands back only the value from the
 * last entry. removeCore yields null instead of an empty delegate.
 */
package com.lorvotor.controls;

abstract class GetUnscaledGroupCenterHandler extends FunctionDelegate
{

	/**
	 * Delegate definition
	 */
	public abstract double invoke(int index);
	

    @Override
    public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
    {
        // An operand of any other FunctionDelegate subtype makes these casts throw
        // ClassCastException.
        GetUnscaledGroupCenterHandler p1 = (GetUnscaledGroupCenterHandler)del1;
        GetUnscaledGroupCenterHandler p2 = (GetUnscaledGroupCenterHandler)del2;
        GetUnscaledGroupCenterHandler ret = new GetUnscaledGroupCenterHandler()
        {
            public double invoke(int index)
            {
            	// Starts at 0 so an empty list returns 0.0; each call overwrites the value, e.g.
            	// entries returning 3.5 then 7.0 give 7.0.
            	double last = 0;
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                	GetUnscaledGroupCenterHandler han = (GetUnscaledGroupCenterHandler)getDelegateList().get(i);
                    last = han.invoke(index);
                }
                return last;
            }
        };
        combineLists(ret, p1, p2);
        return ret;
    }
    
    /**
     * Remove support for delegate invocation list
     */
    @Override    
    public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
    {
        GetUnscaledGroupCenterHandler p1 = (GetUnscaledGroupCenterHandler)del1;
        GetUnscaledGroupCenterHandler p2 = (GetUnscaledGroupCenterHandler)del2;
        GetUnscaledGroupCenterHandler ret = new GetUnscaledGroupCenterHandler()
        {
            public double invoke(int index)
            {
            	double last = 0;
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                	GetUnscaledGroupCenterHandler han = (GetUnscaledGroupCenterHandler)getDelegateList().get(i);
                    last = han.invoke(index);
                }
                return last;
            }
        };
        removeLists(ret, p1, p2);
        // When the result's list is empty after removeLists, null is returned instead of a delegate.
        if (ret.getDelegateList().size() < 1)
        {
            ret = null;
        }
        return ret;
    }

}
