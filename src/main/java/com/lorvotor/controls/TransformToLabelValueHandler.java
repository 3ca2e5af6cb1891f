/*
 * Multicast delegate that turns an axis value into a label value. combineCore and removeCore each
 * build a new anonymous handler and pass it to the base class's combineLists or removeLists to
 * fill its delegate list. Invoking that handler calls every listed handler in order with the same
 * parameters and returns only the last result.
 */
package com.lorvotor.controls;

abstract class TransformToLabelValueHandler extends FunctionDelegate
{
	/**
	* A combine method implementation for FunctionDelegate.
	*/
	@Override
	@SuppressWarnings("unchecked")
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		// These casts throw ClassCastException if a delegate of another type is passed.
		TransformToLabelValueHandler handler1 = (TransformToLabelValueHandler)del1;
		TransformToLabelValueHandler handler2 = (TransformToLabelValueHandler)del2;
		TransformToLabelValueHandler ret = new TransformToLabelValueHandler()
		{
			public double invoke(AxisRenderingParametersBase p, double value)
			{
				// Starts at 0.0, so a handler with an empty list returns 0.0.
				double last = 0.0D;
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					TransformToLabelValueHandler han = (TransformToLabelValueHandler)this.getDelegateList().get(i);
	
					// Each handler gets the original value, not the previous output; results of
					// 2.0 then 5.0 return 5.0.
					last = han.invoke(p, value);
				}
	
	            return last;
			}	
		};
	
		combineLists(ret, handler1, handler2);
		return ret;
	}

    /**
	* A remove method implementation for FunctionDelegate.
	*/
	@SuppressWarnings("unchecked")
	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		TransformToLabelValueHandler handler1 = (TransformToLabelValueHandler)del1;
		TransformToLabelValueHandler handler2 = (TransformToLabelValueHandler)del2;
		TransformToLabelValueHandler ret = new TransformToLabelValueHandler()
		{
			public double invoke(AxisRenderingParametersBase p, double value)
			{
				double last = 0.0D;
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					TransformToLabelValueHandler han = (TransformToLabelValueHandler)this.getDelegateList().get(i);
	
					last = han.invoke(p, value);
				}
	
	            return last;
			}	
		};
	
		removeLists(ret, handler1, handler2);
		// When the result has no delegates left after removal, null is returned instead of an empty
		// handler.
		if (ret.getDelegateList().size() < 1)
			ret = null;
		return ret;
	}

	/**
	 * Subclasses supply the single transform that combined handlers call for each entry.
	 */
	public abstract double invoke(AxisRenderingParametersBase p, double value);

}
