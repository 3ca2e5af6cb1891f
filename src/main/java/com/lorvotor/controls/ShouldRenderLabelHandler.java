/*
 * Defines a delegate that decides whether an axis label at a position should be drawn, with a flag
 * marking the last label, and how such delegates are combined or removed. Each core method creates
 * a new handler whose invoke runs the handlers in its delegate list.
 */
package com.lorvotor.controls;

abstract class ShouldRenderLabelHandler extends FunctionDelegate
{
	public abstract boolean invoke(AxisRenderingParametersBase p, double position, boolean isLastLabel);

	
	/**
	 * The casts throw ClassCastException if either argument is a delegate of another type.
	 */
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2) {
    	ShouldRenderLabelHandler first = (ShouldRenderLabelHandler)del1;
    	ShouldRenderLabelHandler second = (ShouldRenderLabelHandler)del2;
    	
		// Note: The delegatelist is used in the lambda.
        ShouldRenderLabelHandler ret = new ShouldRenderLabelHandler() {
            // position and isLastLabel are passed unchanged to every listed handler in order; only
            // the last answer is returned, so two handlers answering false then true give true,
            // and an empty list gives false.
            public boolean invoke(AxisRenderingParametersBase p, double value, boolean isLastLabel) {
                boolean last = false;
                for (int i = 0; i < this.getDelegateList().size(); i++) {
                    ShouldRenderLabelHandler han = (ShouldRenderLabelHandler)this.getDelegateList().get(i);
                    last = han.invoke(p, value, isLastLabel);
                }
                return last;
            }
        };

                // Combine both delegate lists into the new delegate.
                combineLists(ret, first, second);

                return ret;
	}
	
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
        {
    		ShouldRenderLabelHandler first = (ShouldRenderLabelHandler)del1;
        	ShouldRenderLabelHandler second = (ShouldRenderLabelHandler)del2;
        	
                // Note: The delegatelist is used in the lambda.
                ShouldRenderLabelHandler ret = new ShouldRenderLabelHandler()  {
                    public boolean invoke(AxisRenderingParametersBase p, double value, boolean isLastLabel) {
                        boolean last = false;
                        for (int i = 0; i < this.getDelegateList().size(); i++) {
                            ShouldRenderLabelHandler han = (ShouldRenderLabelHandler)this.getDelegateList().get(i);
                            last = han.invoke(p, value, isLastLabel);
                        }
                        return last;
                    }
                };

                removeLists(ret, first, second);

                // If no delegates are left, it's a null reference.
                
                if (ret.getDelegateList().size() < 1) {
        	        // A result with no handlers left becomes null, so callers see no delegate
        	        // instead of one that always answers false.
        	        ret = null;
                }

                return ret;
        }


}
