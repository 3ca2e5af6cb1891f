/*
 * Defines a delegate that decides whether axis lines are drawn at a position, plus its combine and
 * remove steps. Each step returns a new handler that runs the handlers in its own delegate list
 * one after another.
 */
package com.lorvotor.controls;

abstract class ShouldRenderLinesHandler extends FunctionDelegate  
{
	public abstract boolean invoke(AxisRenderingParametersBase p, double position);

	

	/**
	 * Arguments are cast to ShouldRenderLinesHandler; a delegate of any other type throws
	 * ClassCastException.
	 */
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2) {
    	ShouldRenderLinesHandler first = (ShouldRenderLinesHandler)del1;
    	ShouldRenderLinesHandler second = (ShouldRenderLinesHandler)del2;
    	
		// Note: The delegatelist is used in the lambda.
        ShouldRenderLinesHandler ret = new ShouldRenderLinesHandler()  {
            // Every listed handler is called with the same parameters in list order, and the
            // answer of the last one is returned; with no handlers the result is false.
            public boolean invoke(AxisRenderingParametersBase p, double value) {
                boolean last = false;
                for (int i = 0; i < this.getDelegateList().size(); i++) {
                    ShouldRenderLinesHandler han = (ShouldRenderLinesHandler)this.getDelegateList().get(i);
                    last = han.invoke(p, value);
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
    		ShouldRenderLinesHandler first = (ShouldRenderLinesHandler)del1;
        	ShouldRenderLinesHandler second = (ShouldRenderLinesHandler)del2;
        	
                // Note: The delegatelist is used in the lambda.
                ShouldRenderLinesHandler ret = new ShouldRenderLinesHandler()  {
                    public boolean invoke(AxisRenderingParametersBase p, double value) {
                        boolean last = false;
                        for (int i = 0; i < this.getDelegateList().size(); i++) {
                            ShouldRenderLinesHandler han = (ShouldRenderLinesHandler)this.getDelegateList().get(i);
                            last = han.invoke(p, value);
                        }
                        return last;
                    }
                };

                removeLists(ret, first, second);

                // If no delegates are left, it's a null reference.
                
                if (ret.getDelegateList().size() < 1) {
        	        // Null is returned once removal leaves the list empty, so the removed delegate
        	        // disappears rather than answering false.
        	        ret = null;
                }

                return ret;
        }

}
