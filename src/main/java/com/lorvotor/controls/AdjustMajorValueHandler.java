/*
 * Defines an abstract callback that takes axis parameters, a value, an index and an interval, and
 * returns a double. combineCore and removeCore build anonymous instances that call each delegate
 * in getDelegateList() with the same original arguments. Only the final delegate's result is kept.
 * removeCore returns null when no delegates remain.
 */
package com.lorvotor.controls;

abstract class AdjustMajorValueHandler extends FunctionDelegate
{
	public abstract double invoke(AxisRenderingParametersBase p, double value, int absolueIndex, double interval);

	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final AdjustMajorValueHandler p1 = (AdjustMajorValueHandler)del1;
		final AdjustMajorValueHandler p2 = (AdjustMajorValueHandler)del2;
		AdjustMajorValueHandler ret = new AdjustMajorValueHandler()
		{
			@Override
			public double invoke(AxisRenderingParametersBase p, double value, int absolueIndex, double interval)
			{
				// Starting at 0 means an empty list makes invoke return 0.
				double last = 0;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					AdjustMajorValueHandler han = (AdjustMajorValueHandler)getDelegateList().get(i);
					// Each handler gets the original value, not the previous handler's result, and
					// earlier results are overwritten; for example, handlers returning 2.0 then
					// 5.0 give 5.0.
					last = han.invoke(p, value, absolueIndex, interval);
				}
				return last;
			}
		};
		combineLists(ret, p1, p2);
		return ret;
	}

	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final AdjustMajorValueHandler p1 = (AdjustMajorValueHandler)del1;
		final AdjustMajorValueHandler p2 = (AdjustMajorValueHandler)del2;
		AdjustMajorValueHandler ret = new AdjustMajorValueHandler()
		{
			@Override
			public double invoke(AxisRenderingParametersBase p, double value, int absolueIndex, double interval)
			{
				double last = 0;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					AdjustMajorValueHandler han = (AdjustMajorValueHandler)getDelegateList().get(i);
					last = han.invoke(p, value, absolueIndex, interval);
				}
				return last;
			}
		};
		// The rebuilt wrapper keeps the last-result rule, so removing the final handler changes
		// which value a call returns.
		removeLists(ret, p1, p2);
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}
}
