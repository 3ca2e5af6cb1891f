/*
 * Defines a delegate type whose invoke takes axis rendering parameters, an interval, a minor count
 * and a first/last pair, and lets several such delegates be combined or removed through
 * FunctionDelegate. combineCore and removeCore each build an anonymous instance whose invoke walks
 * its own delegate list and passes the same five arguments to every entry in list order.
 * combineLists or removeLists fills that list from the two operands before the instance is
 * returned.
 */
package com.lorvotor.controls;

abstract class GetSnapperInfoStrategy extends FunctionDelegate
{
	/**
	 * Delegate definition
	 */
	public abstract void invoke(AxisRenderingParametersBase renderingParams, double interval, int minorCount, int first,
			int last);

	@Override
    public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
    {
        // Both operands are cast to this type, so an operand of another FunctionDelegate subtype
        // throws ClassCastException here.
        GetSnapperInfoStrategy p1 = (GetSnapperInfoStrategy)del1;
        GetSnapperInfoStrategy p2 = (GetSnapperInfoStrategy)del2;
        GetSnapperInfoStrategy ret = new GetSnapperInfoStrategy()
        {
            public void invoke(AxisRenderingParametersBase renderingParams, double interval, int minorCount, int first,
					int last)
            {
                // The list is read through getDelegateList() on every pass, so the handlers that
                // run are whatever the list holds at call time; invoke is void, so nothing the
                // entries compute is gathered.
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                	GetSnapperInfoStrategy han = (GetSnapperInfoStrategy)getDelegateList().get(i);
                    han.invoke(renderingParams, interval, minorCount, first, last);
                }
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
        GetSnapperInfoStrategy p1 = (GetSnapperInfoStrategy)del1;
        GetSnapperInfoStrategy p2 = (GetSnapperInfoStrategy)del2;
        GetSnapperInfoStrategy ret = new GetSnapperInfoStrategy()
        {
            public void invoke(AxisRenderingParametersBase renderingParams, double interval, int minorCount, int first,
					int last)
            {
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                	GetSnapperInfoStrategy han = (GetSnapperInfoStrategy)getDelegateList().get(i);
                    han.invoke(renderingParams, interval, minorCount, first, last);
                }
            }
        };
        removeLists(ret, p1, p2);
        // When the result's list holds no entries after removeLists, null is returned in place of the new
        // delegate, so callers must check for null.
        if (ret.getDelegateList().size() < 1)
        {
            ret = null;
        }
        return ret;
    }
}
